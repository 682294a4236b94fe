/*
 * Holds a link card (URL, title, cover image, summary) shared inside a bing message. It is created
 * from an article item or from decoded JSON maps, and passed across components as a Parcelable.
 * getTitle and getContent expose the title and summary to code that shows follow-up media.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BingHyperlink implements Parcelable, BingMediaFollow {

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("cover_url")
    @Expose
    public String coverUrl;

    @SerializedName("summary")
    @Expose
    public String summary;

    public BingHyperlink() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. Changing one side alone
     * would swap field values.
     */
    protected BingHyperlink(Parcel in) {
        url = in.readString();
        title = in.readString();
        coverUrl = in.readString();
        summary = in.readString();
    }

    public static final Creator<BingHyperlink> CREATOR = new Creator<BingHyperlink>() {
        @Override
        public BingHyperlink createFromParcel(Parcel in) {
            return new BingHyperlink(in);
        }

        @Override
        public BingHyperlink[] newArray(int size) {
            return new BingHyperlink[size];
        }
    };

    /**
     * Copies the four fields directly, with the cover URL taken from the article's mCoverUrl.
     */
    public static BingHyperlink fromArticleItem(ArticleItem articleItem) {
        BingHyperlink result = new BingHyperlink();

        result.url = articleItem.url;
        result.coverUrl = articleItem.mCoverUrl;
        result.title = articleItem.title;
        result.summary = articleItem.summary;

        return result;
    }

    /**
     * The value must be a LinkedTreeMap. Missing keys leave the matching field null.
     */
    public static BingHyperlink fromMap(Object value) {
        Map map = (LinkedTreeMap) value;
        BingHyperlink result = new BingHyperlink();
        result.url = (String) map.get("url");
        result.title = (String) map.get("title");
        result.coverUrl = (String) map.get("cover_url");
        result.summary = (String) map.get("summary");
        return result;
    }

    /**
     * A null value yields an empty list, and each element is converted through fromMap.
     */
    public static List<BingHyperlink> listFromMap(Object value) {
        List<BingHyperlink> result = new ArrayList<>();
        if (null == value) {
            return result;
        }

        List list = (List) value;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Map map = (Map) iter.next();
            result.add(fromMap(map));
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The summary doubles as the content text.
     */
    @Override
    public String getContent() {
        return summary;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(summary);
    }
}
