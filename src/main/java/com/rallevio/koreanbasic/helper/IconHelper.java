/*
 * Maps a phrase category from SideMenuHelper to its drawable resource id by comparing the type
 * with each category constant in turn. The first constant that matches decides the icon.
 */
package com.rallevio.koreanbasic.helper;

import com.rallevio.koreanbasic.R;

public class IconHelper {

	public static int getDrawableId(String type) {
		if (SideMenuHelper.TYPE_BASIC.equals(type)) {
			return R.drawable.basic;

		} else if (SideMenuHelper.TYPE_REVIEW.equals(type)) {
			return R.drawable.review;

		} else if (SideMenuHelper.TYPE_TRAFFIC.equals(type)) {
			return R.drawable.traffic;

		} else if (SideMenuHelper.TYPE_HOTEL.equals(type)) {
			return R.drawable.hotel;

		} else if (SideMenuHelper.TYPE_TRIP.equals(type)) {
			return R.drawable.trip;

		} else if (SideMenuHelper.TYPE_RESTAURANT.equals(type)) {
			return R.drawable.restaurant;

		} else if (SideMenuHelper.TYPE_HOSPITAL.equals(type)) {
			return R.drawable.hospital;

		} else if (SideMenuHelper.TYPE_BANK.equals(type)) {
			return R.drawable.bank;

		} else if (SideMenuHelper.TYPE_DELIVERY.equals(type)) {
			return R.drawable.delivery;

		} else if (SideMenuHelper.TYPE_POST_OFFICE.equals(type)) {
			return R.drawable.post;

		} else if (SideMenuHelper.TYPE_TAXI.equals(type)) {
			return R.drawable.taxi;

		} else if (SideMenuHelper.TYPE_THEATER.equals(type)) {
			return R.drawable.theater;

		} else if (SideMenuHelper.TYPE_AIRPORT.equals(type)) {
			return R.drawable.airport;

		} else {
			// An unmatched type still gets a valid resource, the app icon.
			return R.drawable.icon;
		}
	}
}
