/*
 * Extends Notification.Builder so that fluent chains keep their own type and so that extra data
 * can travel with each builder. Each override calls the matching super setter and then returns
 * this as ExtendedNotificationBuilder. Because of that, platform setters and the added setTag,
 * setExtraId, setLabel and setExtraValue can be mixed in one chain. The four added values and the
 * arguments of the setSmallIcon overloads sit in public fields of the builder and are read back
 * through plain getters. The four added values are never handed to the platform builder.
 * NotificationHelper itself holds no state and only nests this class.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

public class NotificationHelper {
    /**
     * As a subtype, an instance can go anywhere a Notification.Builder is expected, for example
     * into BuilderExtender.apply, and it keeps the added fields.
     */
    public static class ExtendedNotificationBuilder extends Notification.Builder {
        /**
         * Written by setTag and read by getTag, and null until set. The field is public, so code
         * can also change it without going through the setter.
         */
        public String tag;
        /**
         * Stays 0 unless setExtraId runs or the field is written directly.
         */
        public int extraId;
        /**
         * Kept only on this builder, because this class never passes it to super.
         */
        public String label;

        /**
         * Holds the drawable resource id from the latest int setSmallIcon overload, or 0 if none
         * ran. The Icon overload does not clear it, and the int overloads do not clear getObj. So
         * both can be set at once, and nothing records which call came last.
         */
        public int getRes;
        /**
         * Written only by setSmallIcon(int, int), and setSmallIcon(int) keeps any earlier level.
         * Example: setSmallIcon(a, 3) followed by setSmallIcon(b) leaves getRes = b and getLevel =
         * 3.
         */
        public int getLevel;
        /**
         * Null until setSmallIcon(Icon) is called.
         */
        public Icon getObj;

        /**
         * Backs setExtraValue and getExtraValue, and defaults to 0.
         */
        public int getValue;

        public ExtendedNotificationBuilder(Context context) {
            // Builds with no notification channel, and one can be attached later through
            // setChannelId.
            super(context);
        }

        /**
         * Setup your channel id
         *
         * @param context The context
         * @param id      Channel id
         */
        @RequiresApi(api = 26)
        public ExtendedNotificationBuilder(Context context, String id) {
            // The channel id goes straight to the platform constructor, and no copy is kept in
            // this class.
            super(context, id);
        }

        /**
         * Returns 0 unless setExtraId ran or the public field was written.
         */
        public int getExtraId() {
            return extraId;
        }

        public ExtendedNotificationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ExtendedNotificationBuilder setExtraId(int extraId) {
            // Overwrites any earlier id; the value is not checked against the tag or anything
            // else.
            this.extraId = extraId;
            return this;
        }

        /**
         * Every platform override below follows the same pattern: delegate to super, then return
         * this typed as the subclass. Without the override, a chain such as
         * setPriority(p).setTag(t) would not compile. The inherited method returns plain
         * Notification.Builder, which has no setTag.
         */
        @Override
        @Deprecated
        public ExtendedNotificationBuilder setPriority(int pri) {
            super.setPriority(pri);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setPublicVersion(Notification n) {
            super.setPublicVersion(n);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setRemoteInputHistory(CharSequence[] text) {
            super.setRemoteInputHistory(text);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setShowWhen(boolean show) {
            super.setShowWhen(show);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSmallIcon(@DrawableRes int icon) {
            super.setSmallIcon(icon);
            // The field is written after super returns, so if the platform setter throws, the
            // value recorded earlier is kept.
            getRes = icon;
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSmallIcon(@DrawableRes int icon, int level) {
            super.setSmallIcon(icon, level);
            // Both values are replaced together. For example, setSmallIcon(a, 2) gives
            // getSmallIconRes() = a and getSmallIconLevel() = 2.
            getRes = icon;
            getLevel = level;
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSmallIcon(Icon icon) {
            super.setSmallIcon(icon);
            // Only the Icon slot changes here. getRes and getLevel keep whatever an earlier int
            // overload stored.
            getObj = icon;
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            super.setSound(sound, audioAttributes);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setStyle(Notification.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setTimeoutAfter(long durationMs) {
            super.setTimeoutAfter(durationMs);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder extend(Notification.Extender extender) {
            // The return value of super is ignored, and this is returned instead so the chain
            // keeps the subclass type.
            super.extend(extender);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            super.setGroupAlertBehavior(groupAlertBehavior);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setNumber(int number) {
            super.setNumber(number);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            super.addAction(icon, title, intent);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setColor(int argb) {
            super.setColor(argb);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setLargeIcon(Bitmap b) {
            super.setLargeIcon(b);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setDefaults(int defaults) {
            super.setDefaults(defaults);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setColorized(boolean colorize) {
            super.setColorized(colorize);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setBadgeIconType(int icon) {
            super.setBadgeIconType(icon);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setLocusId(LocusId locusId) {
            super.setLocusId(locusId);
            return this;
        }

        public ExtendedNotificationBuilder setLabel(String label) {
            // Replaces any earlier label, null included. The platform builder never sees it.
            this.label = label;
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setCustomContentView(RemoteViews contentView) {
            super.setCustomContentView(contentView);
            return this;
        }

        public String getTag() {
            // Null until setTag runs.
            return tag;
        }

        @Override
        public ExtendedNotificationBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            super.setAllowSystemGeneratedContextualActions(allowed);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        /**
         * Merges into the extras the platform builder already holds, while setExtras below
         * replaces them. Neither call touches tag, label or the other fields of this class.
         */
        @Override
        public ExtendedNotificationBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        public String getLabel() {
            // Null until setLabel runs.
            return label;
        }

        @Override
        public ExtendedNotificationBuilder setChronometerCountDown(boolean countsDown) {
            super.setChronometerCountDown(countsDown);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setGroup(String groupKey) {
            super.setGroup(groupKey);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setGroupSummary(boolean isGroupSummary) {
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setCustomBigContentView(RemoteViews contentView) {
            super.setCustomBigContentView(contentView);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setContentInfo(CharSequence info) {
            super.setContentInfo(info);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            super.setCustomHeadsUpContentView(contentView);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder addPerson(String uri) {
            super.addPerson(uri);
            return this;
        }

        public Icon getSmallIconObj() {
            // Null when only the int overloads of setSmallIcon were used.
            return getObj;
        }

        @Override
        public ExtendedNotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setContent(RemoteViews views) {
            super.setContent(views);
            return this;
        }

        public int getSmallIconRes() {
            // Returns 0 when only setSmallIcon(Icon) was used. It can still hold an older resource
            // id after an Icon was set later, as described at getRes.
            return getRes;
        }

        @Override
        public ExtendedNotificationBuilder addAction(Notification.Action action) {
            super.addAction(action);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            super.setFullScreenIntent(intent, highPriority);
            return this;
        }

        public int getExtraValue() {
            // Reads the getValue field that setExtraValue writes, so the result is 0 by default.
            return getValue;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            super.setLights(argb, onMs, offMs);
            return this;
        }

        public int getSmallIconLevel() {
            // Returns 0 unless the two-argument int overload ran. A later one-argument call leaves
            // the level as it was.
            return getLevel;
        }

        @Override
        public ExtendedNotificationBuilder setActions(Notification.Action... actions) {
            // Varargs: calling with no actions passes an empty array to super.
            super.setActions(actions);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setLocalOnly(boolean localOnly) {
            super.setLocalOnly(localOnly);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            super.setBubbleMetadata(data);
            return this;
        }

        public ExtendedNotificationBuilder setExtraValue(int extraValue) {
            // The getter that pairs with this setter is getExtraValue.
            this.getValue = extraValue;
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setLargeIcon(Icon b) {
            super.setLargeIcon(b);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setUsesChronometer(boolean b) {
            super.setUsesChronometer(b);
            return this;
        }

        @Override
        @Deprecated
        public ExtendedNotificationBuilder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public ExtendedNotificationBuilder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        /**
         * Apart from the setSmallIcon overrides, no override here adds state. Each one behaves
         * like the platform setter, and only its return type differs.
         */
        @Override
        public ExtendedNotificationBuilder setWhen(long when) {
            super.setWhen(when);
            return this;
        }
    }
}
