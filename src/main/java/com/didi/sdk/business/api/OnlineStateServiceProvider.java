/*
 * Declares the contract of a service that reads and changes an online state, together with the
 * types that travel with it. Options values are built by factory methods that chain setters on a
 * fresh default object. Listener interfaces come with empty base classes, and Gson-mapped models
 * describe get and set status responses. Callers register Callback instances with addCallback and
 * drop them with removeCallback. setOnlineStatus takes either an Options or any object and reports
 * a boolean. getOptions may return null, while getSwitchable never does by its declaration.
 */
package com.didi.sdk.business.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.service.annotation.ServiceInterface;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

@ServiceInterface
public interface OnlineStateServiceProvider {
    /**
     * Interface fields are implicitly public static final, and compile-time string constants are
     * inlined into calling classes. Changing a value here therefore needs those callers rebuilt as
     * well.
     */
    public static final String END_OFF_DIALOG = "endOffDialog";
    public static final String RECORD_PROTOCOL_FLAG = "recordProtocolFlag";

    /**
     * Level and Scene are runtime-retained annotations with no IntDef or Target. Nothing checks
     * that an annotated int holds one of their constants, so they only group the allowed values,
     * five here from 0 to 4.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Level {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;

    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Scene {
        public static final int SCENE_0 = 0;
        public static final int SCENE_1 = 1;
        public static final int SCENE_12 = 12;
        public static final int SCENE_13 = 13;
        public static final int SCENE_14 = 14;
        public static final int SCENE_15 = 15;
        public static final int SCENE_18 = 18;
        public static final int SCENE_19 = 19;
        public static final int SCENE_2 = 2;
        public static final int SCENE_20 = 20;
        public static final int SCENE_21 = 21;
        public static final int SCENE_22 = 22;
        public static final int SCENE_3 = 3;
        public static final int SCENE_4 = 4;
        public static final int SCENE_95 = 95;
        public static final int SCENE_96 = 96;
        public static final int SCENE_97 = 97;
        public static final int SCENE_98 = 98;
        public static final int SCENE_99 = 99;
    }

    /**
     * Adds one-argument forms of both events. An implementer still owes the two Bundle forms
     * inherited from Callback, which BaseBooleanCallback fills with empty bodies.
     */
    public interface BooleanCallback extends Callback {
        void onStateChanged(boolean online);

        void onStateUpdated(boolean online);
    }

    @ServiceInterface
    public interface Callback {
        /**
         * The bundle may be null, so an implementation must check it before reading extras.
         */
        void onStateChanged(boolean online, @Nullable Bundle bundle);

        void onStateUpdated(boolean online, @Nullable Bundle bundle);
    }

    /**
     * Member classes of an interface are implicitly static and public, so Options and the other
     * classes here are created without any outer instance.
     */
    public static class Options {
        /**
         * Every constructor first sets the defaults enabled false, level 0, scene 0, voiceEnabled
         * false, visible true and dismissible false, before applying any argument.
         */
        boolean dismissible;
        boolean enabled;
        @Level
        int level;
        @Scene
        int scene;
        boolean visible;
        boolean voiceEnabled;

        /**
         * Each factory starts from those defaults and changes only what it chains. For example,
         * forDefaultScene gives enabled true, level 1 and scene 4 (SCENE_4), with visible still
         * true and dismissible false.
         */
        public static Options forDefaultScene() {
            return new Options().setEnabled(true).setLevel(1).setScene(4);
        }

        /**
         * forDriveScene(15) gives level 3 and scene 15 with enabled false. forRecordScene builds
         * exactly the same settings for the same argument.
         */
        public static Options forDriveScene(@Scene int scene) {
            return new Options().setLevel(3).setScene(scene);
        }

        /**
         * The only factory that turns visible off: visible false, level 1, scene 20, enabled
         * false.
         */
        public static Options forHiddenScene() {
            return new Options().setVisible(false).setLevel(1).setScene(20);
        }

        public static Options forPrimaryScene() {
            return new Options().setEnabled(true).setLevel(1).setScene(1);
        }

        public static Options forRecordScene(@Scene int scene) {
            return new Options().setLevel(3).setScene(scene);
        }

        public static Options forSceneAlt() {
            return new Options().setLevel(1).setScene(13);
        }

        /**
         * forSceneFallback and forSceneSeven build equal settings: level 1, scene 0, and
         * everything else at its default.
         */
        public static Options forSceneFallback() {
            return new Options().setLevel(1).setScene(0);
        }

        public static Options forSceneFive() {
            return new Options().setEnabled(true).setLevel(1).setScene(3);
        }

        /**
         * Level 4 with the given scene. forSceneOne produces identical values for the same
         * argument.
         */
        public static Options forSceneFour(@Scene int scene) {
            return new Options().setLevel(4).setScene(scene);
        }

        public static Options forSceneOne(@Scene int scene) {
            return new Options().setLevel(4).setScene(scene);
        }

        public static Options forSceneSeven() {
            return new Options().setLevel(1).setScene(0);
        }

        public static Options forSceneTwo(@Scene int scene) {
            return new Options().setLevel(2).setScene(scene);
        }

        /**
         * Level 0 is already the default, so the result differs from new Options() only in its
         * scene.
         */
        public static Options forSceneZero(@Scene int scene) {
            return new Options().setLevel(0).setScene(scene);
        }

        public static Options forSecondaryScene() {
            return new Options().setLevel(1).setScene(12);
        }

        public static Options forTertiaryScene() {
            return new Options().setLevel(1).setScene(22);
        }

        /**
         * The only factory that sets voiceEnabled; it also uses level 1 and scene 21.
         */
        public static Options forVoiceScene() {
            return new Options().setVoiceEnabled(true).setLevel(1).setScene(21);
        }

        // dismissible is not copied and keeps its default
        public Options(Options options) {
            // options must be non-null, because reading its fields throws NullPointerException
            // otherwise.
            this.enabled = false;
            this.level = 0;
            this.scene = 0;
            this.voiceEnabled = false;
            this.visible = true;
            this.dismissible = false;
            this.enabled = options.enabled;
            this.level = options.level;
            this.scene = options.scene;
            this.voiceEnabled = options.voiceEnabled;
            this.visible = options.visible;
        }

        /**
         * Forces dismissible to true after copying the other five fields. For example,
         * copyOf(forHiddenScene()) has visible false, level 1, scene 20 and dismissible true.
         */
        public static Options copyOf(Options options) {
            return new Options(options).setDismissible(true);
        }

        /**
         * level and scene are stored as given, with no range check. voiceEnabled, visible and
         * dismissible keep their defaults of false, true and false.
         */
        public Options(boolean enabled, int level, int scene) {
            this.enabled = false;
            this.level = 0;
            this.scene = 0;
            this.voiceEnabled = false;
            this.visible = true;
            this.dismissible = false;
            this.enabled = enabled;
            this.level = level;
            this.scene = scene;
        }

        public Options() {
            this.enabled = false;
            this.level = 0;
            this.scene = 0;
            this.voiceEnabled = false;
            this.visible = true;
            this.dismissible = false;
        }

        /**
         * Setters mutate this instance and return it for chaining without making a copy. Changing
         * an Options already handed to someone else therefore changes what that holder sees.
         */
        public Options setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Takes a plain int, so a value outside the Level constants, such as 7, is stored as is;
         * setScene behaves the same way for Scene.
         */
        public Options setLevel(int i) {
            this.level = i;
            return this;
        }

        public Options setScene(int i) {
            this.scene = i;
            return this;
        }

        public Options setVoiceEnabled(boolean voiceEnabled) {
            this.voiceEnabled = voiceEnabled;
            return this;
        }

        public Options setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Options setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public int getLevel() {
            return this.level;
        }

        public int getScene() {
            return this.scene;
        }

        public boolean isVoiceEnabled() {
            return this.voiceEnabled;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public boolean isDismissible() {
            return this.dismissible;
        }
    }

    /**
     * Inherits empty bodies for all four callback methods, so it can be registered as a listener
     * that ignores every event.
     */
    public class DefaultBooleanCallback extends BaseBooleanCallback {
        public DefaultBooleanCallback() {
        }
    }

    /**
     * Adds no methods, so any class implementing BooleanCallback can also declare this type
     * without new bodies.
     */
    public interface ExtendedBooleanCallback extends BooleanCallback {
    }

    public interface ExtendedCallback extends Callback {
    }

    public class NoopCallback extends BaseCallback {
        public NoopCallback() {
        }
    }

    public interface Marker {
    }

    /**
     * getSwitchable hands out an object of this type; it pairs a getter and a setter for one
     * boolean flag.
     */
    public interface Switchable {
        boolean isSwitched();

        void setSwitched(boolean z);
    }

    /**
     * Both methods are empty, so subclasses override only the events they need.
     */
    public class BaseCallback implements Callback {
        @Override // com.didi.sdk.business.api.OnlineStateServiceProvider.Callback
        public void onStateChanged(boolean online, @Nullable Bundle bundle) {
        }

        @Override // com.didi.sdk.business.api.OnlineStateServiceProvider.Callback
        public void onStateUpdated(boolean online, @Nullable Bundle bundle) {
        }
    }

    /**
     * Fills the remaining two BooleanCallback methods with empty bodies. Because BooleanCallback
     * extends Callback, an instance can be passed to addCallback.
     */
    public class BaseBooleanCallback extends BaseCallback implements BooleanCallback {
        @Override // com.didi.sdk.business.api.OnlineStateServiceProvider.BooleanCallback
        public void onStateChanged(boolean online) {
        }

        @Override // com.didi.sdk.business.api.OnlineStateServiceProvider.BooleanCallback
        public void onStateUpdated(boolean online) {
        }
    }

    /**
     * Gson model of a status query. JSON keys map through SerializedName, so renaming a Java field
     * keeps the mapping, while changing a key string breaks it.
     */
    public class GetOnlineStatusResponse {
        @SerializedName("data")
        public OnlineStatusData data;
        @SerializedName("errmsg")
        public String errmsg;
        /**
         * Starts at -1 through the field initializer. The one-argument constructor sets only
         * errmsg, so errno stays -1 there.
         */
        @SerializedName("errno")
        public int errno = -1;
        /**
         * The same is_online and is_record_permission keys are mapped again inside
         * OnlineStatusData, one level down under data.
         */
        @SerializedName("is_online")
        public int isOnline;
        @SerializedName("is_record_permission")
        public int isRecordPermission;

        public GetOnlineStatusResponse(String str) {
            this.errmsg = str;
        }

        public GetOnlineStatusResponse(int i, String str) {
            this.errno = i;
            this.errmsg = str;
        }

        @Override
        public String toString() {
            // data is printed through its own toString. OnlineStatusData does not override it, so
            // it shows in the default Object form, or as null.
            return "GetOnlineStatusResponse{errno=" + this.errno + ", errmsg='" + this.errmsg + "', isOnline=" + this.isOnline + ", isRecordPermission=" + this.isRecordPermission + ", data=" + this.data + '}';
        }

        /**
         * Static nested class holding the inner data object. need_offline appears only at this
         * level.
         */
        public static class OnlineStatusData {
            @SerializedName("is_online")
            public int isOnline;
            @SerializedName("is_record_permission")
            public int isRecordPermission;
            @SerializedName("need_offline")
            public int needOffline;

            public OnlineStatusData() {
            }
        }
    }

    /**
     * Gson model of a set-status reply, with a fixed serialVersionUID for Java serialization.
     */
    public class SetOnlineStatusResponse implements Serializable {
        private static final long serialVersionUID = 1;
        /**
         * The JSON key auth_data fills the field named data, while the key data fills
         * interceptData, so the Java names do not follow the keys.
         */
        @SerializedName("auth_data")
        public SetOnlineStatusData data;
        @SerializedName("errmsg")
        public String errmsg;
        @SerializedName("errno")
        public int errno = -1;
        @SerializedName("data")
        public InterceptData interceptData;
        @SerializedName("remind_data")
        public OffInterveneData offInterveneData;
        /**
         * prompt_url fills serviceProtocolUrl, remind_data fills offInterveneData, and prompt_data
         * fills startOffInterveneData.
         */
        @SerializedName("prompt_url")
        public String serviceProtocolUrl;
        @SerializedName("prompt_data")
        public StartOffInterveneData startOffInterveneData;

        /**
         * DesLocation, InterceptOtherData, OffInterveneData, SetOnlineStatusData and
         * StartOffInterveneData are inner classes, not static ones. Building one by hand therefore
         * needs an enclosing response, as in response.new DesLocation().
         */
        public class DesLocation implements Serializable {
            @SerializedName("lat")
            public double lat;
            @SerializedName("lng")
            public double lng;

            public DesLocation() {
            }
        }

        public class InterceptOtherData implements Serializable {
            @SerializedName("desLocation")
            public DesLocation desLocation;
            @SerializedName("displayType")
            public int displayType;
            /**
             * biz_code fills faceBizCode and face_session fills faceSession.
             */
            @SerializedName("biz_code")
            public int faceBizCode;
            @SerializedName("face_session")
            public String faceSession;
            @SerializedName("interrupt_url")
            public String interruptUrl;
            @SerializedName("interveneName")
            public String interveneName;

            public InterceptOtherData() {
            }
        }

        public class OffInterveneData implements Serializable {
            @SerializedName("content")
            public String content;
            @SerializedName("desLocation")
            public DesLocation desLocation;
            @SerializedName("displayType")
            public int displayType;
            @SerializedName("imageUrl")
            public String imageUrl;
            @SerializedName("interveneName")
            public String interveneName;
            @SerializedName("leftButton")
            public String leftButton;
            @SerializedName("rightButton")
            public String rightButton;
            @SerializedName("title")
            public String title;

            public OffInterveneData() {
            }
        }

        public class SetOnlineStatusData implements Serializable {
            /**
             * Static, so neither Gson nor Java serialization writes DEFAULT_TYPE as part of an
             * instance.
             */
            public static final int DEFAULT_TYPE = 1;
            private static final long serialVersionUID = 1;
            @SerializedName("btn_left")
            public String btn_left;
            @SerializedName("btn_right")
            public String btn_right;
            /**
             * The JSON key msg fills dialog_msg, while the other keys here match their field
             * names.
             */
            @SerializedName("msg")
            public String dialog_msg;
            @SerializedName("face_session")
            public String faceSession;
            @SerializedName("left_url")
            public String left_url;
            @SerializedName("need_verify")
            public int need_verify;
            public String phone;
            @SerializedName("right_url")
            public String right_url;

            public SetOnlineStatusData() {
            }
        }

        public class StartOffInterveneData implements Serializable {
            @SerializedName("btn_left")
            public String btnLeft;
            @SerializedName("btn_right")
            public String btnRight;
            @SerializedName("left_url")
            public String leftUrl;
            @SerializedName("msg")
            public String msg;
            @SerializedName("right_url")
            public String rightUrl;

            public StartOffInterveneData() {
            }
        }

        /**
         * The one-argument form leaves errno at -1. The two-argument form sets both fields, so new
         * SetOnlineStatusResponse(5, "x") has errno 5 and every nested model null.
         */
        public SetOnlineStatusResponse(String str) {
            this.errmsg = str;
        }

        public SetOnlineStatusResponse(int i, String str) {
            this.errno = i;
            this.errmsg = str;
        }

        /**
         * Static nested, so unlike its sibling models it can be built without an enclosing
         * response.
         */
        public static class InterceptData implements Serializable {
            @SerializedName("amount")
            public String amount;
            public DialogServiceProvider.BtnClickCallback btnClickCallback;
            @SerializedName("button_cancel")
            public String button_cancel;
            @SerializedName("button_continue")
            public String button_continue;
            /**
             * May be null, so check it before reading dialog details.
             */
            @SerializedName("hook_info")
            @Nullable
            public DialogServiceProvider.DialogInfo hookInfo;
            @SerializedName("is_reward")
            public int is_reward;
            @SerializedName("other_data")
            public InterceptOtherData otherData;
            /**
             * bottom_image_url fills red_envelopes_image_url, and top_image_url keeps its key as
             * the field name.
             */
            @SerializedName("bottom_image_url")
            public String red_envelopes_image_url;
            @SerializedName("rights_recommend")
            public ArrayList<RightsRecommend> rightsRecommend;
            @SerializedName("title")
            public String title;
            @SerializedName("top_image_url")
            public String top_image_url;
            /**
             * Meant to hold one of InterceptType's six values, 0 to 5. As a plain int it accepts
             * any parsed number.
             */
            @InterceptType
            @SerializedName("type")
            public int type;

            @Retention(RetentionPolicy.RUNTIME)
            public @interface InterceptType {
                public static final int TYPE_0 = 0;
                public static final int TYPE_1 = 1;
                public static final int TYPE_2 = 2;
                public static final int TYPE_3 = 3;
                public static final int TYPE_4 = 4;
                public static final int TYPE_5 = 5;
            }
        }

        /**
         * Android rebuilds Parcelable objects through the static CREATOR field, which here is a
         * RightsRecommendCreator instance.
         */
        public static class RightsRecommend implements Parcelable {
            public static final Creator<RightsRecommend> CREATOR = new RightsRecommendCreator();
            @SerializedName("content")
            public String content;
            @SerializedName("h5_card_link")
            public String displayH5Url;
            @SerializedName("h5_display_ratio")
            public float h5DisplayRatio;
            /**
             * activity_id fills id, image fills pic_url and link fills to_page_link.
             */
            @SerializedName("activity_id")
            public String id;
            /**
             * Not written to or read from the parcel, so a copy rebuilt from a Parcel has logData
             * null.
             */
            @SerializedName("log_data")
            public HashMap<String, Object> logData;
            @SerializedName("image")
            public String pic_url;
            @SerializedName("title")
            public String title;
            @SerializedName("type")
            public String type;
            @SerializedName("link")
            public String to_page_link;

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads the eight values in exactly the order writeToParcel writes them. A new field
             * must go at the same position in both methods, or every later read lands on the wrong
             * value.
             */
            protected RightsRecommend(Parcel parcel) {
                this.displayH5Url = parcel.readString();
                this.h5DisplayRatio = parcel.readFloat();
                this.id = parcel.readString();
                this.pic_url = parcel.readString();
                this.to_page_link = parcel.readString();
                this.title = parcel.readString();
                this.content = parcel.readString();
                this.type = parcel.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Parcel.writeString accepts null, so absent strings travel as null and come back
                // as null.
                parcel.writeString(this.displayH5Url);
                parcel.writeFloat(this.h5DisplayRatio);
                parcel.writeString(this.id);
                parcel.writeString(this.pic_url);
                parcel.writeString(this.to_page_link);
                parcel.writeString(this.title);
                parcel.writeString(this.content);
                parcel.writeString(this.type);
            }
        }
    }

    /**
     * Any Callback can be registered, including BaseCallback or BaseBooleanCallback subclasses.
     * removeCallback is the matching call for dropping one.
     */
    void addCallback(Callback callback);

    boolean isDialogShowing();

    /**
     * Takes a required argument, unlike the no-argument form above.
     */
    boolean isDialogShowing(@NonNull Object obj);

    boolean isOffline();

    boolean isRecordingEnabled();

    boolean needsRecordPermission();

    void removeCallback(Callback callback);

    /**
     * Declared Nullable, so callers must check the result before reading its fields.
     */
    @Nullable
    Options getOptions();

    /**
     * Declared NonNull, so callers use the result without a null check.
     */
    @NonNull
    Switchable getSwitchable();

    void reset();

    /**
     * Takes an Options built by a factory, a constructor or copyOf, and reports the outcome as a
     * boolean.
     */
    boolean setOnlineStatus(Options options);

    /**
     * Overloads are chosen at compile time by the argument's static type. An Options held in a
     * variable typed Object therefore goes to this form, not the Options one.
     */
    boolean setOnlineStatus(@NonNull Object obj);
}
