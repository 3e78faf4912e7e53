/*
 * Holds an entry whose detail field is HTML and derives a display preview from it. initImgs
 * gathers paragraph text into detailStr. When there is no paragraph text, it instead collects
 * image URLs from image-wrap blocks into imgs and sets containImg. detailStr, imgs and containImg
 * only carry results after initImgs has run, either directly or through getAllImgS over a whole
 * list.
 */
package com.sytania.ygf.shop.bean;

import android.util.Log;

import java.util.ArrayList;

public class HelpCntrBean {
    private int id;
    private String detail;
    private String title;
    private String detailStr;
    private ArrayList<String> imgs;
    private boolean containImg;//包含图文

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public boolean isContainImg() {
        return containImg;
    }

    public void setContainImg(boolean containImg) {
        this.containImg = containImg;
    }

    public String getDetailStr() {
        return detailStr;
    }

    public void setDetailStr(String detailStr) {
        this.detailStr = detailStr;
    }

    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Resets containImg first. A detail that is null or 10 characters or fewer returns early and
     * leaves detailStr and imgs as they were.
     */
    public void initImgs() {
        containImg = false;
        if (detail == null || detail.length() <= 10){
            return;
        }

        // collect the text between each <p ...> and </p>
        ArrayList<String> txtStr = new ArrayList<String>();
        String remaining = detail + " ";
        while (remaining.contains("</p>")) {
            int txtStart = 0;
            int txtEnd = 0;

            // When an opening "<p" comes before the next "</p>", the text starts after that tag's
            // '>'. Otherwise it starts at 0, so loose text before a bare "</p>" is taken. "<p
            // class=a>Hi</p><p>Yo</p>" yields "Hi" and then "Yo".
            if (remaining.contains("<p") && remaining.indexOf("<p") < remaining.indexOf("</p>")) {
                int tagStart = remaining.indexOf("<p");
                txtStart = tagStart + remaining.substring(tagStart).indexOf(">") + 1;
            }
            txtEnd = remaining.indexOf("</p>");
            String str = remaining.substring(txtStart, txtEnd);
            // Empty paragraphs such as "<p></p>" add nothing.
            if (str.length() > 0) {
                txtStr.add(str);
            }
            // Drops everything through the matched "</p>", which is 4 characters, so each pass
            // consumes one closing tag and the loop ends.
            remaining = remaining.substring(txtEnd + 4);
        }

        detailStr = "";
        for (String str : txtStr) {
            detailStr += str + "\n";
        }

        // With no paragraph text, the fallback splits the raw HTML on each image-wrap marker and
        // looks for URLs in the pieces.
        if (detailStr.length() <= 0) {
            if (this.detail.contains("image-wrap")) {
                containImg = true;
                imgs = new ArrayList<String>();
                String[] imgStrs = this.detail.split("image-wrap");
                for (String str : imgStrs) {
                    if (str.contains("http")) {
                        String htmlStr = "";
                        String htmlSub = "";
                        int urlStart = 0;
                        int urlEnd = 0;
                        urlStart = str.indexOf("http");
                        for (String suffix : imgGs()) {
                            if (str.indexOf(suffix, urlStart) >= 0) {
                                urlEnd = str.indexOf(suffix, urlStart);
                                htmlSub = suffix;
                                break;
                            }
                        }

                        // A found suffix always lies after "http", which is never at index 0 of a
                        // match, so urlEnd still 0 means no URL in this piece.
                        if (urlEnd > 0) {
                            htmlStr = str.substring(urlStart, urlEnd);
                            htmlStr += htmlSub;
                            imgs.add(htmlStr);
                            Log.d("img", "initImgs: " + htmlStr);
                        }
                    }
                }

                // containImg is cleared again when no piece produced a URL.
                if (imgs.size() == 0) {
                    containImg = false;
                }
            }
        } else {

            // Removes simple inline tags that were left inside the paragraph text.
            detailStr = detailStr.replace("<p>", "").replace("</p>", "")
                    .replace("<em>", "").replace("</em>", "")
                    .replace("<u>", "").replace("</u>", "")
                    .replace("<strong>", "").replace("</strong>", "");

            // An ellipsis marks that images follow the text. Otherwise entries with fewer than
            // three paragraphs drop their final newline, while three or more keep it.
            if (this.detail.contains("image-wrap")) {
                detailStr += "……";
            } else {
                if (txtStr.size() < 3) {
                    detailStr = detailStr.substring(0, detailStr.length() - 1);
                }
            }
            Log.d("txt", "inittxt: " + detailStr);
        }
    }

    /**
     * Builds a new list on each call; its order decides which suffix wins in initImgs.
     */
    private ArrayList<String> imgGs() {
        ArrayList<String> imgGss = new ArrayList<String>();
        imgGss.add(".png");
        imgGss.add(".jpg");
        imgGss.add(".jpeg");
        imgGss.add(".PNG");
        imgGss.add(".JPEG");
        imgGss.add(".JPG");
        imgGss.add(".bmp");
        imgGss.add(".BMP");
        return imgGss;
    }

    /**
     * Runs initImgs on each item in place and returns a new list holding the same objects in the
     * same order. A null list throws NullPointerException.
     */
    public static ArrayList<HelpCntrBean> getAllImgS(ArrayList<HelpCntrBean> datas) {
        ArrayList<HelpCntrBean> sub_datas = new ArrayList<HelpCntrBean>();
        for (HelpCntrBean item : datas) {
            item.initImgs();
            sub_datas.add(item);
        }
        return sub_datas;
    }
}
