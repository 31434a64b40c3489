/*
 * Holds one message in two shapes: Gson fills it from the server's JSON by the SerializedName
 * keys, and Room annotations map it to columns. fromPayReq builds one locally, and normalize fills
 * a missing id or push time. The small is, needs and has methods turn 0/1 integers and strings
 * into flags.
 */
package com.didi.sdk.business.core.msg.api.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.squareup.wire.Wire;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A message (card) of the home page and the message box, as pushed by the server and stored per
 * user in the table broadcastcard. Times are in seconds.
 */
@Entity(tableName = "broadcastcard")
public class HomeMsg implements Serializable {
    /** The extend-value key that marks a message that takes the driver offline. */
    public static final String KEY_FORCE_OFFLINE = "driver_force_offline";

    /**
     * msg_id is the key and defaults to an empty string, so Room never sees null here.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "msg_id")
    @SerializedName("msg_id")
    public String mMsgId = "";

    @ColumnInfo(name = "msg_type")
    @SerializedName("msg_type")
    public int mMsgType;

    @ColumnInfo(name = "msg_sub_type")
    @SerializedName("msg_sub_type")
    public int mMsgSubType;

    @ColumnInfo(name = "uid")
    @SerializedName("uid")
    public String mUid;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("text")
    public String mText;

    @SerializedName("sub_title")
    public String mSubTitle;

    @SerializedName("sub_text")
    public String mSubText;

    @SerializedName("source")
    public String mSource;

    @SerializedName("statistics_content")
    public String mStatisticsContent;

    @SerializedName("tts_text")
    public String mTtsText;

    @SerializedName("voice_url")
    public String mVoiceUrl;

    /** JSON text with extra values, e.g. {@link #KEY_FORCE_OFFLINE}. */
    @SerializedName("extend_value")
    public String mExtendValue;

    @SerializedName("portal_url")
    public String mPortalUrl;

    @SerializedName("portal_type")
    public int mPortalType;

    /**
     * Column name is pushTime, the name HomeMsgDb sorts and filters on.
     */
    @ColumnInfo(name = "pushTime")
    @SerializedName("push_time")
    public long mPushTimeInSeconds;

    /** 0: never disappears. */
    @ColumnInfo(name = "disappear_time")
    @SerializedName("disappear_time")
    public long mDisappearTime;

    /** 2: cancelled by a later message. */
    @SerializedName("could_cancel")
    public int mCouldCancel;

    @SerializedName("is_silent")
    public int mSilent;

    @SerializedName("need_speak")
    public int mNeedSpeak;

    /**
     * Has no SerializedName, so it is not taken from the server's keys; isSpoken reads 1 as
     * spoken.
     */
    @ColumnInfo(name = "spoken")
    public int mSpoken;

    /**
     * HomeMsgDb's query overwrites this with the read column, so that column wins over the value
     * kept in the stored JSON.
     */
    @ColumnInfo(name = "read")
    public int mRead;

    /**
     * Embedded with prefix action_, so Room keeps the button in action_type, action_text and
     * action_url columns.
     */
    @Embedded(prefix = "action_")
    @SerializedName("action_button")
    public ActionButton mActionButton;

    /**
     * Ignored by Room but not transient, so it still goes into the JSON that HomeMsgDb stores,
     * unlike msgTabType and mPersisted, which Gson skips.
     */
    @Ignore
    @SerializedName("disappear_strategy")
    public DisappearStrategy mDisappearStrategy;

    /** The message-box tab the message was loaded for. */
    @Ignore
    public transient long msgTabType;

    /** Set when the message was read from the store. */
    @Ignore
    public transient boolean mPersisted;

    public HomeMsg() {
    }

    /**
     * The message that tells the driver the passenger paid, from a pay push; null when the push
     * names no order. Its id follows the order, so a repeated push is one message.
     */
    public static HomeMsg fromPayReq(DriverMsgPayReq req) {
        // Wire.get swaps a null oid for the empty string, so a missing oid and an empty oid both
        // return null below.
        String oid = Wire.get(req.oid, "");
        if (TextUtils.isEmpty(oid)) {
            return null;
        }
        HomeMsg msg = new HomeMsg();
        // The id depends only on the order; e.g. two pushes for oid 42 both give pay_42, so the
        // second replaces the first in the store.
        msg.mMsgId = "pay_" + oid;
        msg.mTitle = AppContextHolder.getInstance().getAppContext().getString(R.string.has_paied);
        msg.mText = msg.mTitle;
        msg.mTtsText = msg.mTitle;
        // Only title, text, tts text and the speak flag are set; type and sub type stay 0, so
        // HomeMsgDb.save treats it as a text message.
        msg.mNeedSpeak = 1;
        return msg;
    }

    /** Fills what the server may leave out: an id and the push time. */
    public void normalize() {
        if (mMsgId == null) {
            mMsgId = "";
        }
        // A zero or negative time becomes the current time in seconds; a positive one is kept even
        // if it lies in the past.
        if (mPushTimeInSeconds <= 0) {
            mPushTimeInSeconds = System.currentTimeMillis() / 1000;
        }
    }

    public boolean isPersisted() {
        return mPersisted;
    }

    /** The row to store. */
    public HomeMsg toDbEntity() {
        // Normalizes in place and returns this same object, not a copy.
        normalize();
        return this;
    }

    public boolean isSilent() {
        // Only 1 counts; 0, 2 or any other value reads as false.
        return mSilent == 1;
    }

    public boolean needsSpeak() {
        return mNeedSpeak == 1;
    }

    public boolean isSpoken() {
        return mSpoken == 1;
    }

    public boolean hasVoiceUrl() {
        return !TextUtils.isEmpty(mVoiceUrl);
    }

    /** Whether the extend value carries the force-offline key. */
    public boolean isForceOfflineMsg() {
        // A null or empty extend value gives false, and text that does not parse as a JSON object
        // is caught and also gives false.
        if (TextUtils.isEmpty(mExtendValue)) {
            return false;
        }
        try {
            // Only the presence of the key counts; e.g. {"driver_force_offline":false} still
            // returns true.
            return new JSONObject(mExtendValue).has(KEY_FORCE_OFFLINE);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        // Lists only id, type, sub type, title, text and the two times.
        return "HomeMsg{id=" + mMsgId + ", type=" + mMsgType + ", subType=" + mMsgSubType + ", title=" + mTitle
                + ", text=" + mText + ", pushTime=" + mPushTimeInSeconds + ", disappearTime=" + mDisappearTime + '}';
    }

    /** The button of a card; its type says how the url opens (10: web page, 18: native page). */
    public static class ActionButton implements Serializable {
        @SerializedName("type")
        public int mType;
        @SerializedName("text")
        public String mText;
        @SerializedName("url")
        public String mUrl;
    }

    /**
     * Takes down an earlier message: type 1 drops this message when the target is present, type 2
     * marks the target cancelled.
     */
    public static class DisappearStrategy implements Serializable {
        @SerializedName("disappear_type")
        public int mDisappearType;
        @SerializedName("disappear_msg_id")
        public String mDisappearMsgId;
    }
}
