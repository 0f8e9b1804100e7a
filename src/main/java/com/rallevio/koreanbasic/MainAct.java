/*
 * Installs the phrase database when created, then on every resume rebuilds a single-choice list
 * from SideMenuHelper's rows. Each row's three slots become separate cells, and separators are
 * dropped. Each cell is drawn as its description with its count, or as a bare icon for the TTS
 * cell, and the type ConfHelper last saved is checked again. A click on the TTS cell opens the
 * system speech settings; any other cell saves its type and starts PlayerAct with it as the TYPE
 * extra.
 */
package com.rallevio.koreanbasic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.koreanbasic.helper.ConfHelper;
import com.rallevio.koreanbasic.helper.DatabaseHelper;
import com.rallevio.koreanbasic.helper.SideMenuHelper;
import com.rallevio.koreanbasic.vo.SideMenuVo;

import java.util.ArrayList;

/**
 * The launcher: installs the phrase database and lists the side menu, one cell a row.
 */
public class MainAct extends AppCompatActivity implements AdapterView.OnItemClickListener {

	ListView lvMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before onResume builds the menu, whose counts are read from this database.
		DatabaseHelper.createDatabase(this);

		lvMenu = new ListView(this);
		lvMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lvMenu.setOnItemClickListener(this);
		setContentView(lvMenu);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each cell becomes a row of its own, in type1, count1 and icon1; the counts follow the
		// bookmarks set in the player.
		ArrayList<SideMenuVo> cells = new ArrayList<SideMenuVo>();
		// Built here rather than in onCreate, so coming back from the player shows changed
		// bookmark counts.
		for (SideMenuVo row : SideMenuHelper.getSideMenuList(this)) {
			addCell(cells, row.type1, row.count1, row.icon1);
			addCell(cells, row.type2, row.count2, row.icon2);
			addCell(cells, row.type3, row.count3, row.icon3);
		}

		lvMenu.setAdapter(new ArrayAdapter<SideMenuVo>(this, android.R.layout.simple_list_item_single_choice, cells) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The single-choice row layout is a checkable TextView, which this cast relies on.
				TextView tv = (TextView) super.getView(position, convertView, parent);
				SideMenuVo cell = getItem(position);
				// The TTS cell has no label and no count: its icon alone.
				tv.setText(SideMenuHelper.TYPE_TTS.equals(cell.type1) ? "" : SideMenuHelper.getSideMenuDesc(cell.type1) + " (" + cell.count1 + ")");
				tv.setCompoundDrawablesWithIntrinsicBounds(cell.icon1, 0, 0, 0);
				return tv;
			}
		});

		String chosen = ConfHelper.getMenuType(this);
		for (int i = 0; i < cells.size(); i++) {
			// If no cell matches the saved type, no row is checked.
			if (cells.get(i).type1.equals(chosen)) {
				lvMenu.setItemChecked(i, true);
			}
		}
	}

	private void addCell(ArrayList<SideMenuVo> cells, String type, int count, int icon) {
		// Separators never become cells, so list positions count only real cells.
		if (SideMenuHelper.TYPE_SEPARATE.equals(type)) {
			return;
		}
		SideMenuVo cell = new SideMenuVo();
		cell.type1 = type;
		cell.count1 = count;
		cell.icon1 = icon;
		cells.add(cell);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String type = ((SideMenuVo) parent.getItemAtPosition(position)).type1;

		if (SideMenuHelper.TYPE_TTS.equals(type)) {
			startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
		} else {
			// Saved before leaving, so the next onResume checks this cell.
			ConfHelper.saveMenuType(this, type);
			startActivity(new Intent(this, PlayerAct.class).putExtra("TYPE", type));
		}
	}
}
