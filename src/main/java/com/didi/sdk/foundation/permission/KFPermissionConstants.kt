/*
 * Supplies localized prompt text for location (foreground, background and the location toggle),
 * microphone, camera and storage permissions, split by surface (window, dialog, card) and by title
 * versus content. Every getter reads through one lazily resolved Resources object taken from the
 * application context in AppContextHolder. Because that lookup runs on the first call to any
 * getter, AppContextHolder must already hold an application context by then. The @JvmStatic marks
 * let Java code call the getters as static methods on KFPermissionConstants.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppContextHolder
import kotlin.jvm.JvmStatic

/**
 * The class body holds only the companion object, so callers reach the strings through the class
 * name and never need an instance.
 */
class KFPermissionConstants {
    companion object {

        /**
         * Resolved once, on the first getter call, then reused; Kotlin's default lazy mode is
         * synchronized, so concurrent first calls share one instance, and if the initializer
         * throws, the next access tries again.
         */
        private val res: Resources by lazy { AppContextHolder.getInstance().appContext.resources }

        // Each getter reads the string resource anew on every call
        @JvmStatic fun getLocForegroundCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)
        /**
         * Location-toggle text comes in three variants (off, GPS only, network only), each with
         * dialog and card title and content; the caller decides which state applies, since nothing
         * here checks the device's location mode.
         */
        @JvmStatic fun getLocToggleDialogTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        /**
         * Microphone, camera and storage each have a window title and content pair, kept apart
         * from their dialog pairs.
         */
        @JvmStatic fun getMicWindowTitle(): String = res.getString(R.string.kf_mic_permission_tips_window_title)
        @JvmStatic fun getLocToggleDialogTitleGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        @JvmStatic fun getCameraDialogContent(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)
        @JvmStatic fun getLocBackgroundDialogContent(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_content)
        /**
         * Microphone dialog content has three variants (auto end off, start off, trip check), all
         * paired with the single title from getMicDialogTitle.
         */
        @JvmStatic fun getMicDialogContentAutoEndOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)
        @JvmStatic fun getMicDialogContentStartOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        @JvmStatic fun getLocToggleCardTitleOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        @JvmStatic fun getLocBackgroundDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)
        @JvmStatic fun getSdcardWindowContent(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)
        @JvmStatic fun getLocToggleCardTitleNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        @JvmStatic fun getLocToggleDialogTitleNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        @JvmStatic fun getSdcardDialogContent(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)
        @JvmStatic fun getCameraDialogTitle(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)
        @JvmStatic fun getLocToggleCardContentNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        /**
         * The general location-permission window pair is separate from the foreground and
         * background card and dialog strings.
         */
        @JvmStatic fun getLocPermissionWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)
        @JvmStatic fun getSdcardDialogTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)
        @JvmStatic fun getMicDialogTitle(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)
        @JvmStatic fun getSdcardWindowTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)
        @JvmStatic fun getLocPermissionWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)
        @JvmStatic fun getCameraWindowTitle(): String = res.getString(R.string.kf_camera_permission_tips_window_title)
        @JvmStatic fun getLocToggleCardContentGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        @JvmStatic fun getLocToggleCardContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        @JvmStatic fun getMicDialogContentTripCheck(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)
        @JvmStatic fun getLocToggleDialogContentGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)
        /**
         * Background location has both dialog and card text, while foreground location offers only
         * card text here.
         */
        @JvmStatic fun getLocBackgroundCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)
        @JvmStatic fun getCameraWindowContent(): String = res.getString(R.string.kf_camera_permission_tips_window_content)
        @JvmStatic fun getMicWindowContent(): String = res.getString(R.string.kf_mic_permission_tips_window_content)
        @JvmStatic fun getLocForegroundCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)
        @JvmStatic fun getLocToggleCardTitleGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        @JvmStatic fun getLocToggleDialogContentNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
        @JvmStatic fun getLocToggleDialogContentOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)
        /**
         * Each call does a fresh lookup, so a caller showing many strings pays one resource read
         * per getter call.
         */
        @JvmStatic fun getLocBackgroundCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)
    }
}
