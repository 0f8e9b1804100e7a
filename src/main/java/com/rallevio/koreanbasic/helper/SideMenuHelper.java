/*
 * Builds the rows of a three-column side menu and maps menu type keys to their display labels.
 * getSideMenuList reads per-type item counts once through DatabaseHelper.selectDataCount and fills
 * a list of SideMenuVo rows in fixed display order: an All/Bookmark/TTS row, a separator row, then
 * four category rows of three slots each. Each slot carries a type key, a count and a drawable
 * icon. getSideMenuDesc works on its own and turns a type key into a label.
 */
package com.rallevio.koreanbasic.helper;

import android.content.Context;

import com.rallevio.koreanbasic.R;
import com.rallevio.koreanbasic.vo.SideMenuVo;

import java.util.ArrayList;
import java.util.HashMap;

public class SideMenuHelper {

    /**
     * Type keys are matched exactly, both as count-map keys and in getSideMenuDesc, so
     * TYPE_POST_OFFICE must keep its space ("POST OFFICE").
     */
    public static String TYPE_BASIC = "BASIC";
    public static String TYPE_REVIEW = "REVIEW";
    public static String TYPE_TRAFFIC = "TRAFFIC";
    public static String TYPE_HOTEL = "HOTEL";
    public static String TYPE_TRIP = "TRIP";
    public static String TYPE_RESTAURANT = "RESTAURANT";
    public static String TYPE_HOSPITAL = "HOSPITAL";
    public static String TYPE_BANK = "BANK";
    public static String TYPE_DELIVERY = "DELIVERY";
    public static String TYPE_POST_OFFICE = "POST OFFICE";
    public static String TYPE_TAXI = "TAXI";
    public static String TYPE_THEATER = "THEATER";
    public static String TYPE_AIRPORT = "AIRPORT";
    public static String TYPE_ALL = "ALL";
    public static String TYPE_SEPARATE = "SEPARATE";
    public static String TYPE_EMPTY = "EMPTY";
    public static String TYPE_BOOKMARK = "BOOKMARK";
    public static String TYPE_TTS = "TTS";

    /**
     * Labels returned by getSideMenuDesc; SEPARATE, EMPTY and TTS have no label.
     */
    public static String TYPE_BASIC_DESC = "Basic";
    public static String TYPE_REVIEW_DESC = "Immigration";
    public static String TYPE_TRAFFIC_DESC = "Transportation";
    public static String TYPE_HOTEL_DESC = "Accommodation";
    public static String TYPE_TRIP_DESC = "Trip";
    public static String TYPE_RESTAURANT_DESC = "Restaurant";
    public static String TYPE_HOSPITAL_DESC = "Hospital";
    public static String TYPE_BANK_DESC = "Bank";
    public static String TYPE_DELIVERY_DESC = "Delivery";
    public static String TYPE_POST_OFFICE_DESC = "Post Office";
    public static String TYPE_TAXI_DESC = "Taxi";
    public static String TYPE_THEATER_DESC = "Theater";
    public static String TYPE_AIRPORT_DESC = "공항";
    public static String TYPE_ALL_DESC = "Total";
    public static String TYPE_BOOKMARK_DESC = "Bookmark";

    /**
     * The constant's equals is called on the argument, so a null type matches no branch and
     * returns "" instead of throwing. Unknown keys and SEPARATE, EMPTY and TTS also return "". For
     * example, "POST OFFICE" gives "Post Office", but "POST_OFFICE" gives "".
     */
    public static String getSideMenuDesc(String type){
        String desc = "";
        if(TYPE_ALL.equals(type)){
            desc = TYPE_ALL_DESC;
        }else if(TYPE_BOOKMARK.equals(type)){
            desc = TYPE_BOOKMARK_DESC;
        }else if(TYPE_BASIC.equals(type)){
            desc = TYPE_BASIC_DESC;
        }else if(TYPE_REVIEW.equals(type)){
            desc = TYPE_REVIEW_DESC;
        }else if(TYPE_TRAFFIC.equals(type)){
            desc = TYPE_TRAFFIC_DESC;
        }else if(TYPE_HOTEL.equals(type)){
            desc = TYPE_HOTEL_DESC;
        }else if(TYPE_TRIP.equals(type)){
            desc = TYPE_TRIP_DESC;
        }else if(TYPE_RESTAURANT.equals(type)){
            desc = TYPE_RESTAURANT_DESC;
        }else if(TYPE_HOSPITAL.equals(type)){
            desc = TYPE_HOSPITAL_DESC;
        }else if(TYPE_BANK.equals(type)){
            desc = TYPE_BANK_DESC;
        }else if(TYPE_DELIVERY.equals(type)){
            desc = TYPE_DELIVERY_DESC;
        }else if(TYPE_POST_OFFICE.equals(type)){
            desc = TYPE_POST_OFFICE_DESC;
        }else if(TYPE_TAXI.equals(type)){
            desc = TYPE_TAXI_DESC;
        }else if(TYPE_THEATER.equals(type)){
            desc = TYPE_THEATER_DESC;
        }else if(TYPE_AIRPORT.equals(type)){
            desc = TYPE_AIRPORT_DESC;
        }
        return desc;
    }

    /**
     * Row order fixes grid position: index 0 is All/Bookmark/TTS, 1 is the separator and 2 to 5
     * are the category rows. Each call queries the database once for the counts.
     */
    public static ArrayList<SideMenuVo> getSideMenuList(Context context){

        //각각의 데이터 카운트
        HashMap<String, Integer> countMap = DatabaseHelper.selectDataCount();

        ArrayList<SideMenuVo> menuList = new ArrayList<SideMenuVo>();

        SideMenuVo sideMenu1 = new SideMenuVo();
        sideMenu1.type1 = TYPE_ALL;
        // The containsKey guard shows 0 for a type absent from the count map, for example when
        // nothing is bookmarked, rather than unboxing a missing Integer.
        sideMenu1.count1 = (countMap.containsKey(sideMenu1.type1))?countMap.get(TYPE_ALL):0;
        sideMenu1.icon1 = R.drawable.all;
        sideMenu1.type2 = TYPE_BOOKMARK;
        sideMenu1.count2 = (countMap.containsKey(sideMenu1.type2))?countMap.get(TYPE_BOOKMARK):0;
        sideMenu1.icon2 = R.drawable.bookmark;
        // The TTS slot gets an icon but no count, because no count is looked up for it.
        sideMenu1.type3 = TYPE_TTS;
        sideMenu1.icon3 = R.drawable.setup;

        // 첫줄 추가 (전체/북마크/설정)
        menuList.add(sideMenu1);

        // SEPARATE추가
        SideMenuVo separateMenu = new SideMenuVo();
        // All three slots are set to TYPE_SEPARATE with no counts or icons, so every slot of this
        // row reads as a separator.
        separateMenu.type1 = TYPE_SEPARATE;
        separateMenu.type2 = TYPE_SEPARATE;
        separateMenu.type3 = TYPE_SEPARATE;
        menuList.add(separateMenu);

        // BASIC, REVIEW, TRAFFIC 매뉴 추가
        SideMenuVo subMenu1 = new SideMenuVo();
        // In each category row, a slot's count is looked up under that slot's own type key. Moving
        // a type to another slot therefore means moving its type, count and icon lines together.
        subMenu1.type1 = TYPE_BASIC;
        subMenu1.count1 = (countMap.containsKey(subMenu1.type1))?countMap.get(TYPE_BASIC):0;
        subMenu1.icon1 = R.drawable.basic;
        subMenu1.type2 = TYPE_REVIEW;
        subMenu1.count2 = (countMap.containsKey(subMenu1.type2))?countMap.get(TYPE_REVIEW):0;
        subMenu1.icon2 = R.drawable.review;
        subMenu1.type3 = TYPE_TRAFFIC;
        subMenu1.count3 = (countMap.containsKey(subMenu1.type3))?countMap.get(TYPE_TRAFFIC):0;
        subMenu1.icon3 = R.drawable.traffic;
        menuList.add(subMenu1);

        // Hotel, Trip, Restaurant 매뉴 추가
        SideMenuVo subMenu2 = new SideMenuVo();
        subMenu2.type1 = TYPE_HOTEL;
        subMenu2.count1 = (countMap.containsKey(subMenu2.type1))?countMap.get(TYPE_HOTEL):0;
        subMenu2.icon1 = R.drawable.hotel;
        subMenu2.type2 = TYPE_TRIP;
        subMenu2.count2 = (countMap.containsKey(subMenu2.type2))?countMap.get(TYPE_TRIP):0;
        subMenu2.icon2 = R.drawable.trip;
        subMenu2.type3 = TYPE_RESTAURANT;
        subMenu2.count3 = (countMap.containsKey(subMenu2.type3))?countMap.get(TYPE_RESTAURANT):0;
        subMenu2.icon3 = R.drawable.restaurant;
        menuList.add(subMenu2);

        // Hospital, Bank, Delivery 매뉴 추가
        SideMenuVo subMenu3 = new SideMenuVo();
        subMenu3.type1 = TYPE_HOSPITAL;
        subMenu3.count1 = (countMap.containsKey(subMenu3.type1))?countMap.get(TYPE_HOSPITAL):0;
        subMenu3.icon1 = R.drawable.hospital;
        subMenu3.type2 = TYPE_BANK;
        subMenu3.count2 = (countMap.containsKey(subMenu3.type2))?countMap.get(TYPE_BANK):0;
        subMenu3.icon2 = R.drawable.bank;
        subMenu3.type3 = TYPE_DELIVERY;
        subMenu3.count3 = (countMap.containsKey(subMenu3.type3))?countMap.get(TYPE_DELIVERY):0;
        subMenu3.icon3 = R.drawable.delivery;
        menuList.add(subMenu3);

        // Post office, Taxi, Theater 매뉴 추가
        SideMenuVo subMenu4 = new SideMenuVo();
        subMenu4.type1 = TYPE_POST_OFFICE;
        subMenu4.count1 = (countMap.containsKey(subMenu4.type1))?countMap.get(TYPE_POST_OFFICE):0;
        subMenu4.icon1 = R.drawable.post;
        subMenu4.type2 = TYPE_TAXI;
        subMenu4.count2 = (countMap.containsKey(subMenu4.type2))?countMap.get(TYPE_TAXI):0;
        subMenu4.icon2 = R.drawable.taxi;
        subMenu4.type3 = TYPE_THEATER;
        subMenu4.count3 = (countMap.containsKey(subMenu4.type3))?countMap.get(TYPE_THEATER):0;
        subMenu4.icon3 = R.drawable.theater;
        menuList.add(subMenu4);

        // The list holds six rows, whatever the count map contains.
        return menuList;
    }

}
