/*
 * Plain holder whose eight public fields the constructor sets in argument order; DatabaseHelper's
 * selects return it, its insert and update take it, and the fields stay writable for edits.
 */
package com.rallevio.koreanbasic.vo;

/**
 * One row of lang_data.
 */
public class LanguageVo {

	public long id;
	public String type;
	public String bookMark;
	public String korean;
	public String accent;
	public String english;
	public String description;
	public String extra;

	public LanguageVo(long id, String type, String bookMark, String korean, String accent, String english, String description, String extra) {
		this.id = id;
		this.type = type;
		this.bookMark = bookMark;
		this.korean = korean;
		this.accent = accent;
		this.english = english;
		this.description = description;
		this.extra = extra;
	}
}
