/*
 * Chooses, on each call, one of two sets of permission display strings, HHPermissionConstants or
 * KFPermissionConstants, based on a switch item read from ConfigManager. Each accessor that
 * branches asks useHHPermissions and returns the matching constant from one of the two sets. Six
 * accessors skip the check and always return an HH constant. Nothing is cached, so two calls can
 * return texts from different sets if the switch changes between them, and no call order is
 * required. When changing a text, follow the constant each accessor returns, since accessor names
 * and constant names do not always match.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ConfigItem
import com.didi.sdk.business.api.ConfigManager

/**
 * Has no instance members; all behaviour sits in the companion object.
 */
class PermissionTexts {

    companion object {

        /**
         * Returns background-location title text: the HH card title or the KF dialog title.
         */
        @JvmStatic
        fun cameraPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.locBackgroundCardTitle else KFPermissionConstants.locBackgroundDialogTitle

        /**
         * The two branches read differently named constants: an HH location-toggle title for the
         * off state, or the KF calendar permission title.
         */
        @JvmStatic
        fun calendarTitleAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.locToggleDialogTitleForOff else KFPermissionConstants.calendarPermissionTitle

        @JvmStatic
        fun locationPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.micDialogContentForStartOff else KFPermissionConstants.micDialogContentStartOff

        // HH texts apply unless the switch item is present with value 1; checked on every call.
        @JvmStatic
        private fun useHHPermissions(): Boolean {
            // The switch is read on every call rather than once, so a config update applies to the
            // next text requested.
            val item: ConfigItem? = ConfigManager.getInstance().switchItem
            // Worked cases: no item gives true (HH); value 1 gives false (KF); value 0 or 2 gives
            // true (HH). The null test comes first, so item.value is never read on a null item.
            return item == null || item.value != 1
        }

        @JvmStatic
        fun albumTitleAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.locForegroundCardTitle else KFPermissionConstants.albumPermissionTitle

        /**
         * No switch check: this and the other unconditional accessors return the HH text even when
         * the KF set is selected.
         */
        @JvmStatic
        fun storagePermissionDesc(): String = HHPermissionConstants.micDialogContentForSafeMode

        @JvmStatic
        fun phonePermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.micDialogContentForAutoEndOff else KFPermissionConstants.micDialogContentAutoEndOff

        @JvmStatic
        fun defaultTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.defaultPermissionTitle else KFPermissionConstants.defaultPermissionTitle

        @JvmStatic
        fun phonePermissionDesc(): String =
            if (useHHPermissions()) HHPermissionConstants.locToggleDialogContentForOff else KFPermissionConstants.contactsPermissionDesc

        /**
         * Always returns the HH notification-window content, whatever the switch holds.
         */
        @JvmStatic
        fun appDetailsAlt(): String = HHPermissionConstants.notificationWindowContent

        @JvmStatic
        fun contactsPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.wifiPermissionTitle else KFPermissionConstants.wifiPermissionTitle

        @JvmStatic
        fun cancelButtonAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.locToggleCardTitleNetOnly else KFPermissionConstants.locToggleCardTitleNetOnly

        /**
         * Always returns the HH background-location dialog title, independent of the switch.
         */
        @JvmStatic
        fun micPermissionTitle(): String = HHPermissionConstants.locBackgroundDialogTitle

        @JvmStatic
        fun sensorDescAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.sensorPermissionDesc else KFPermissionConstants.micWindowContent2

        @JvmStatic
        fun notifyPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.locToggleCardTitleGpsOnly else KFPermissionConstants.locToggleDialogContentGpsOnly

        @JvmStatic
        fun backgroundTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.backgroundPermissionTitle else KFPermissionConstants.backgroundPermissionTitle

        @JvmStatic
        fun smsPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.micDialogContentForTripCheck else KFPermissionConstants.micDialogContentTripCheck

        /**
         * Always returns the HH Bluetooth window title; there is no KF branch.
         */
        @JvmStatic
        fun smsPermissionDesc(): String = HHPermissionConstants.bluetoothWindowTitle

        @JvmStatic
        fun albumPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.locToggleCardContentGpsOnlyForOff else KFPermissionConstants.locToggleCardContentGpsOnly

        @JvmStatic
        fun phoneDescAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.phonePermissionDesc else KFPermissionConstants.phonePermissionDesc

        @JvmStatic
        fun appDetailsAction(): String =
            if (useHHPermissions()) HHPermissionConstants.sdcardDialogContent else KFPermissionConstants.sdcardDialogContent

        @JvmStatic
        fun bluetoothPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.sdcardWindowTitle else KFPermissionConstants.sdcardWindowTitle

        @JvmStatic
        fun bluetoothPermissionDesc(): String =
            if (useHHPermissions()) HHPermissionConstants.micWindowContent else KFPermissionConstants.micWindowContent

        /**
         * The KF branch reads the calendar description constant, while the HH branch reads the
         * location window title.
         */
        @JvmStatic
        fun sensorPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.locWindowTitle else KFPermissionConstants.calendarPermissionDesc

        /**
         * Always returns HH text, independent of the switch.
         */
        @JvmStatic
        fun sensorPermissionDesc(): String = HHPermissionConstants.sdcardDialogTitleText

        @JvmStatic
        fun calendarPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.calendarPermissionTitle else KFPermissionConstants.calendarDialogTitle

        @JvmStatic
        fun networkPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.networkPermissionTitle else KFPermissionConstants.networkPermissionTitle

        @JvmStatic
        fun networkPermissionDesc(): String =
            if (useHHPermissions()) HHPermissionConstants.cameraWindowContent else KFPermissionConstants.cameraWindowContent

        /**
         * The KF branch returns the network-only location-toggle card content, while the HH branch
         * returns the album description.
         */
        @JvmStatic
        fun contactsDescAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.albumPermissionDesc else KFPermissionConstants.locToggleCardContentNetOnly

        @JvmStatic
        fun wifiPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.locWindowContent else KFPermissionConstants.locPermissionWindowContent

        @JvmStatic
        fun locationDescAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.locationPermissionDesc else KFPermissionConstants.locationPermissionDesc

        @JvmStatic
        fun defaultDescAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.defaultPermissionDesc else KFPermissionConstants.defaultPermissionDesc

        /**
         * Always returns HH text; no KF battery description is read here.
         */
        @JvmStatic
        fun batteryPermissionDesc(): String = HHPermissionConstants.batteryPermissionDesc

        @JvmStatic
        fun calendarPermissionDesc(): String =
            if (useHHPermissions()) HHPermissionConstants.locationPermissionTitle else KFPermissionConstants.locationPermissionTitle

        @JvmStatic
        fun gpsPermissionTitle(): String =
            if (useHHPermissions()) HHPermissionConstants.sdcardDialogTitle else KFPermissionConstants.sdcardDialogTitle

        @JvmStatic
        fun gpsPermissionDesc(): String =
            if (useHHPermissions()) HHPermissionConstants.bluetoothPermissionTitle else KFPermissionConstants.bluetoothPermissionTitle

        @JvmStatic
        fun networkDescAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.networkPermissionDesc else KFPermissionConstants.cameraDialogContent

        /**
         * Returns the HH battery permission title or the KF camera window title.
         */
        @JvmStatic
        fun settingsDialogMessage(): String =
            if (useHHPermissions()) HHPermissionConstants.batteryPermissionTitle else KFPermissionConstants.cameraWindowTitle

        /**
         * This is the only accessor that reads KFPermissionConstants.settingsButtonText; the HH
         * branch returns storageTitle instead.
         */
        @JvmStatic
        fun settingsButtonText(): String =
            if (useHHPermissions()) HHPermissionConstants.storageTitle else KFPermissionConstants.settingsButtonText

        @JvmStatic
        fun cancelButtonText(): String =
            if (useHHPermissions()) HHPermissionConstants.locToggleDialogTitle else KFPermissionConstants.locToggleDialogTitle

        /**
         * Like every other branching accessor, this one reads the switch again, so building one
         * dialog from several accessors performs one config lookup per text.
         */
        @JvmStatic
        fun phoneTitleAlt(): String =
            if (useHHPermissions()) HHPermissionConstants.phonePermissionTitle else KFPermissionConstants.phonePermissionTitle
    }
}
