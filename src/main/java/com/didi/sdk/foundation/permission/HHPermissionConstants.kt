/*
 * Supplies the user-facing titles and body texts for permission prompts, read from the app's
 * string resources. It covers location (background, foreground, switched off, network-only,
 * GPS-only), camera, microphone, calendar, Bluetooth, external storage and notifications. Every
 * method reads through one shared, lazily created Resources handle, and four of them also insert
 * the app name, which is fetched lazily once. No text is cached, so each call asks the resources
 * again and returns whatever they hold at that moment. The methods need no setup or call order,
 * only an app context that is reachable when the first one runs.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfo

/**
 * The class itself holds no state or members, and all behaviour sits in the companion, so there is
 * no reason to create an instance.
 */
class HHPermissionConstants {

    companion object {

        /**
         * Fetched on the first call to any method, not at class load, and then reused for the life
         * of the process. Kotlin's default lazy is synchronized, so concurrent first calls still
         * read the context holder only once.
         */
        private val res: Resources by lazy { AppContextHolder.getInstance().appContext.resources }

        /**
         * Only the four methods that format their text with the app name read this, so the others
         * never trigger the lookup. Once read, the same name is reused for every later call.
         */
        private val appName: String by lazy { AppInfo.getInstance().getAppName() }

        /**
         * 定位权限管理页-顶部权限状态卡片（后台定位权限）标题
         */
        @JvmStatic
        fun locBackgroundCardTitle(): String {
            // Plain lookup with no format arguments, so the resource text comes back exactly as
            // stored.
            return res.getString(R.string.hh_loc_background_permission_tips_card_title)
        }

        /**
         * 定位权限管理页-顶部权限状态卡片（后台定位权限）内容
         */
        @JvmStatic
        fun locBackgroundCardContent(): String {
            // Resources.getString with arguments formats the stored text using String.format in
            // the current locale. For example, if the stored text were "Allow %1$s to locate you"
            // and the app name "Demo", the result would be "Allow Demo to locate you".
            return res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)
        }

        /**
         * 定位权限管理页-顶部权限状态卡片（前台定位权限）标题
         */
        @JvmStatic
        fun locForegroundCardTitle(): String {
            // The foreground variant takes no app name, unlike its background counterpart above.
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        }

        /**
         * 定位权限管理页-顶部权限状态卡片（前台定位权限）内容
         */
        @JvmStatic
        fun locForegroundCardContent(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        }

        /**
         * 定位权限管理页-顶部降级权限状态卡片（定位权限被禁用）标题
         */
        @JvmStatic
        fun locToggleCardTitleForOff(): String {
            // This is the first of three title/content pairs (off, network-only, GPS-only) for the
            // downgraded-location card. Nothing here checks the location mode, and each method
            // returns its fixed text regardless of the device's actual state.
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        }

        /**
         * 定位权限管理页-顶部降级权限状态卡片（定位权限被禁用）内容
         */
        @JvmStatic
        fun locToggleCardContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
        }

        /**
         * 定位权限管理页-顶部降级权限状态卡片（定位权限被降级为仅级网络定位）标题
         */
        @JvmStatic
        fun locToggleCardTitleNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        }

        /**
         * 定位权限管理页-顶部降级权限状态卡片（定位权限被降级为仅级网络定位）内容
         */
        @JvmStatic
        fun locToggleCardContentNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        }

        /**
         * 定位权限管理页-顶部降级权限状态卡片（定位权限被降级为仅级GPS定位）标题
         */
        @JvmStatic
        fun locToggleCardTitleGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        /**
         * 定位权限管理页-顶部降级权限状态卡片（定位权限被降级为仅级GPS定位）内容
         */
        @JvmStatic
        fun locToggleCardContentGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        /**
         * 定位权限管理页-底部弹窗标题
         */
        @JvmStatic
        fun locBackgroundDialogTitle(): String {
            // The dialog title is unformatted, while the matching content below gets the app name.
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        }

        /**
         * 定位权限管理页-底部弹窗内容
         */
        @JvmStatic
        fun locBackgroundDialogContent(): String {
            // Uses the same pattern as the background card content, with the app name as the only
            // format argument.
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
        }

        /**
         * 定位开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun locWindowTitle(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_title)
        }

        /**
         * 定位开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun locWindowContent(): String {
            // This is the same single-key lookup as the others, and spreading the call over
            // several lines changes nothing.
            return res.getString(
                R.string.hh_loc_permission_tips_window_content
            )
        }

        /**
         * 定位被禁用提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun locToggleDialogTitleForOff(): String {
            // The global top-window texts for off, GPS-only and network-only mirror the card texts
            // above but use separate resource keys, so the two can be worded differently.
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        }

        /**
         * 定位被禁用提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun locToggleDialogContentForOff(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        }

        /**
         * 定位被降级为仅GPS定位提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun locToggleDialogTitleGpsOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        /**
         * 定位被降级为仅GPS定位提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun locToggleDialogContentGpsOnly(): String {
            return res.getString(
                R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only
            )
        }

        /**
         * 定位被降级为仅网络定位提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun locToggleDialogTitleNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        /**
         * 定位被降级为仅网络定位提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun locToggleDialogContentNetOnly(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        /**
         * 摄像头权限开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun cameraWindowTitle(): String {
            // Camera and microphone each have a top-window pair and a centre-dialog pair, while
            // calendar, Bluetooth and notifications only have top-window pairs here.
            return res.getString(R.string.hh_camera_permission_tips_window_title)
        }

        /**
         * 摄像头权限开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun cameraWindowContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_content)
        }

        /**
         * 摄像头权限开启提示-中部弹窗标题
         */
        @JvmStatic
        fun cameraDialogTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_title)
        }

        /**
         * 摄像头权限开启提示-中部弹窗内容
         */
        @JvmStatic
        fun cameraDialogContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_content)
        }

        /**
         * 麦克风权限开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun micWindowTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_title)
        }

        /**
         * 麦克风权限开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun micWindowContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_content)
        }

        /**
         * 麦克风权限开启提示-中部弹窗标题
         */
        @JvmStatic
        fun micDialogTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_title)
        }

        /**
         * 麦克风权限开启提示-中部弹窗内容
         */
        @JvmStatic
        fun micDialogContentForStartOff(): String {
            // Three microphone dialog bodies share one title and the same KDoc description but
            // read different keys (start off, trip check, auto end off). The method takes no
            // arguments, so the choice of variant is made by which method is called.
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        }

        /**
         * 麦克风权限开启提示-中部弹窗内容
         */
        @JvmStatic
        fun micDialogContentForTripCheck(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        }

        /**
         * 麦克风权限开启提示-中部弹窗内容
         */
        @JvmStatic
        fun micDialogContentForAutoEndOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        /**
         * 日历权限开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun calendarWindowTitle(): String {
            // Calendar has only this window pair here and no dialog pair.
            return res.getString(R.string.hh_calendar_permission_tips_window_title)
        }

        /**
         * 日历权限开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun calendarWindowContent(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_content)
        }

        /**
         * 蓝牙权限开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun bluetoothWindowTitle(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        }

        /**
         * 蓝牙权限开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun bluetoothWindowContent(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        }

        /**
         * 外部存储权限开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun sdcardWindowTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_window_title)
        }

        /**
         * 外部存储权限开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun sdcardWindowContent(): String {
            // The storage top-window content is formatted with the app name, while the storage
            // dialog content below is not.
            return res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        }

        /**
         * 外部存储权限开启提示-底部弹窗标题
         */
        @JvmStatic
        fun sdcardDialogTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        }

        /**
         * 外部存储权限开启提示-底部弹窗内容
         */
        @JvmStatic
        fun sdcardDialogContent(): String {
            // Plain lookup, in contrast to the storage window content above.
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        }

        /**
         * 系统通知权限开启提示-全局顶部弹窗标题
         */
        @JvmStatic
        fun notificationWindowTitle(): String {
            return res.getString(
                R.string.hh_notification_permission_tips_window_title
            )
        }

        /**
         * 系统通知权限开启提示-全局顶部弹窗内容
         */
        @JvmStatic
        fun notificationWindowContent(): String {
            // This is the last of the four formatted texts. Exactly one argument is supplied, so
            // the stored text may reference at most that one placeholder, because String.format
            // throws when a referenced argument is missing.
            return res.getString(
                R.string.hh_notification_permission_tips_window_content,
                appName
            )
        }

    }
}
