/*
 * Holds the text for one learning-record card. The numbered setters fill slots 1 to 4, and
 * getTitles and getSubtitles return those slots as arrays in that order, which the view indexes 0
 * to 3.
 */
package com.allavik.train.view.LearningRecordItem;

/** What a LearningRecordItemView shows: a heading, four counts with their labels, and a button text. */
public class LearningRecordItemBean {
    private String themeTitle;
    private String title1, title2, title3, title4;
    /**
     * Each subtitle is an array of lines; the view joins them with line breaks and shows an empty
     * label for null.
     */
    private String[] subtitle1, subtitle2, subtitle3, subtitle4;
    private String itemButtonText;

    public String getThemeTitle() { return themeTitle; }

    public void setThemeTitle(String themeTitle) { this.themeTitle = themeTitle; }

    /**
     * Builds a new four-entry array on each call; unset slots come back as null.
     */
    public String[] getTitles() { return new String[]{title1, title2, title3, title4}; }

    /**
     * Same four-slot order as getTitles, so index i of both arrays belongs to the same cell.
     */
    public String[][] getSubtitles() { return new String[][]{subtitle1, subtitle2, subtitle3, subtitle4}; }

    public void setTitle1(String title1) { this.title1 = title1; }

    public void setTitle2(String title2) { this.title2 = title2; }

    public void setTitle3(String title3) { this.title3 = title3; }

    public void setTitle4(String title4) { this.title4 = title4; }

    public void setSubtitle1(String[] subtitle1) { this.subtitle1 = subtitle1; }

    public void setSubtitle2(String[] subtitle2) { this.subtitle2 = subtitle2; }

    public void setSubtitle3(String[] subtitle3) { this.subtitle3 = subtitle3; }

    public void setSubtitle4(String[] subtitle4) { this.subtitle4 = subtitle4; }

    public String getItemButtonText() { return itemButtonText; }

    public void setItemButtonText(String itemButtonText) { this.itemButtonText = itemButtonText; }
}
