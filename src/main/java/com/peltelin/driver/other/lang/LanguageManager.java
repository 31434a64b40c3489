/*
 * Keeps the app's UI language as a tag such as zh-CN, stores it in a preferences store and applies
 * it to the application resources or to a wrapped context. tagToLocale turns tags into Locale
 * objects and localeToTag turns them back. Requested locales pass through findMatchingLocale,
 * which maps them onto a supported tag or the default. A saved tag takes priority; when none is
 * saved, getAvailableLanguage derives one from the application's current configuration.
 * registerLocaleReceiver brings the configuration in line with that tag and then listens for
 * system locale changes, running applyLanguageChange on each one.
 */
package com.peltelin.driver.other.lang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;


import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import r90.PrefsStore;

/**
 * 多语言支持
 * lang manager
 */
public final class LanguageManager {

    /**
     * Name of the preferences store holding the saved tag under the key current_language.
     */
    public static final String PREFS_NAME = "language_data";

    public static final String LANGUAGE_EN_US = "en-US";
    public static final String LANGUAGE_PT_BR = "pt-BR";
    public static final String LANGUAGE_TS_NL = "ts-NL";
    public static final String LANGUAGE_ES_MX = "es-MX";

    public static final String LANGUAGE_ZH_CN = "zh-CN";

    /**
     * Only this array feeds findMatchingLocale; with zh-CN as its single entry, every requested
     * locale ends up as zh-CN.
     */
    public static final String[] SUPPORTED_LANGUAGES = {
            LANGUAGE_ZH_CN
    };

    public static LanguageManager INSTANCE = null;

    public final PrefsStore prefs;

    /**
     * Synchronized so that concurrent first calls share one lazily created instance.
     */
    public synchronized static LanguageManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LanguageManager();
        }

        return INSTANCE;
    }

    public final List<String> languages;
    public final String defaultLanguage;

    public LanguageManager() {

        // A non-empty array becomes a read-only list; only an empty array gets a mutable list,
        // which the check below then fills with en-US.
        if (SUPPORTED_LANGUAGES != null && SUPPORTED_LANGUAGES.length > 0) {
            languages = Collections.unmodifiableList(Arrays.asList(SUPPORTED_LANGUAGES));
        } else {
            languages = new ArrayList<>();
        }

        prefs = PrefsStore.getInstance(PREFS_NAME);

        if (languages.isEmpty()) {
            languages.add(LANGUAGE_EN_US);
        }

        // 支持中文时以中文为默认语言, 否则取列表中的第一个
        boolean isContainsCn = false;
        for (String lang : languages) {
            if (lang != null && lang.equals(LANGUAGE_ZH_CN)) {
                isContainsCn = true;
                break;
            }
        }
        // With the current array this always resolves to zh-CN.
        defaultLanguage = isContainsCn ? LANGUAGE_ZH_CN : languages.get(0);

    }

    /**
     * Find best matching locale.
     *
     * @return 加入一些简单模糊匹配的内容(语言必须匹配, 多个国家版本的语言有的可能可配置)
     * 如果找不到合适的匹配值, 则会返回默认值
     */
    public final Locale findMatchingLocale(final Locale initLocale)  {
        final String lang = initLocale.getLanguage();
        final String country = initLocale.getCountry();

        Locale res = null;
        // Example with the list holding zh-CN: input zh-TW matches language zh, so res becomes
        // zh-CN, but the countries differ, so the loop finishes without a break and returns zh-CN;
        // input en-US matches no language and falls back to the default tag.
        for (String tag: languages) {
            final Locale one = tagToLocale(tag);
            final String oneLang = one.getLanguage();
            final String oneCountry = one.getCountry();
            if (TextUtils.equals(oneLang, lang)) {
                // The first language-only match is kept as a fallback; a later match on both
                // language and country replaces it and ends the search.
                if (res == null) {
                    res = one;
                }
                if (TextUtils.equals(oneCountry, country)) {
                    res = one;
                    break;
                }
            }
        }
        if (res == null) {
            return tagToLocale(defaultLanguage);
        }
        return res;
    }

    /**
     * 调试包中保存 ts-NL 语言
     */
    public void applyPseudoLocaleIfDebuggable() {
        if (HHDriverApplication.getInstance().isDebuggable()) {
            saveLanguage(LANGUAGE_TS_NL);
        }
    }

    /**
     * 获取当前语言
     * @return tag
     */
    public String getLanguageTag() {
        // A saved tag wins; an empty one means nothing is saved, so the tag is derived from the
        // current configuration instead.
        final String res = getSavedLanguage();

        if (TextUtils.isEmpty(res)) {
            return getAvailableLanguage();
        }

        return res;
    }

    public Context wrapContext(final Context context) {
        if (context == null) {
            return null;
        }

        final String currentTag = getConfiguredLanguageTag();
        final String saveTag = getSavedLanguage();
        String tag = saveTag;
        if (TextUtils.isEmpty(tag)) {
            // 存储数据为空, 则使用系统模糊匹配值
            tag = getAvailableLanguage();
        }

        Resources resources = context.getResources();
        // The chosen tag is mapped onto a supported locale before use, so the wrapped context
        // never gets an unsupported language.
        Locale locale = tagToLocale(tag);
        locale = findMatchingLocale(locale);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Setting the primary locale and a one-entry LocaleList to the same value keeps both in
        // agreement; the context returned below uses resources built for that configuration.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    public Locale getCurrentLocale() {
        String languageTag = getLanguageTag();
        return tagToLocale(languageTag);
    }

    /**
     * 设置新的语言并应用配置
     * @param lang tag
     * @param forceSet boolean
     * @return 新的语言 tag
     */
    public String setLanguage(String lang, boolean forceSet) {
        // An empty request changes nothing and returns an empty string.
        if (TextUtils.isEmpty(lang)) return "";
        String languageTag = getSavedLanguage();
        Context application = HHDriverApplication.getInstance();
        Resources resources = application.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        Locale locale = tagToLocale(lang);
        // The requested tag is mapped onto a supported locale first, so the applied and saved tag
        // can differ from lang; for example en-US becomes zh-CN with the current list.
        locale = findMatchingLocale(locale);
        setConfigurationLocale(configuration, locale);
        Locale first = getFirstLocale(configuration);
        String result = null;
        if (first != null) {
            result = localeToTag(first);
            // Only forceSet saves the tag; the reconciliation paths pass false, so they apply the
            // locale without changing the saved choice.
            if (forceSet) {
                saveLanguage(result);
            }
            // Applies the new locale to the application resources.
            resources.updateConfiguration(configuration, metrics);
        }

        // Falls back to the default tag when the configuration reported no locale.
        return TextUtils.isEmpty(result) ? defaultLanguage : result;
    }

    /**
     * Example: Locale pt, BR gives pt-BR; a language-only locale gives just zh; a locale with no
     * language gives an empty string.
     */
    public final String localeToTag(Locale locale) {
        if (locale == null) return "";
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) return "";
        final String country = locale.getCountry();

        final StringBuilder sb = new StringBuilder(language);
        if (!TextUtils.isEmpty(country)) {
            sb.append("-").append(country);
        }

        return sb.toString();
    }

    public final Locale getFirstLocale(final Configuration configuration) {
        if (configuration == null) return null;
        LocaleList list = configuration.getLocales();
        // The first entry of the configuration's locale list is treated as the primary locale.
        if (list.size() > 0) return list.get(0);

        return null;
    }

    /**
     * 在configuration中设置locale
     * @param configuration 配置
     * @param locale 语言
     */
    public final void setConfigurationLocale(
            final Configuration configuration, final Locale locale) {
        if (configuration == null || locale == null) return;
        configuration.setLocale(locale);
    }

    // ====================== 通用接口 ======================

    public final BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                // Passes no activity, so a system locale change only updates the resources and
                // never recreates a screen.
                applyLanguageChange(null/* activity */, false/* needRestart */);
            }
        }
    };

    /**
     * 进行一些必要检查及绑定
     */
    public void registerLocaleReceiver() {
        final String systemTag = getConfiguredLanguageTag();
        final String lastTag = getSavedLanguage();
        String tag = lastTag;
        if (TextUtils.isEmpty(tag)) {
            tag = getAvailableLanguage();
        }

        // Reconfigures only when the saved or derived tag differs from the one the configuration
        // currently reports.
        if (!TextUtils.isEmpty(tag) && !TextUtils.equals(tag, systemTag)) {
            // 保存的tag与当前系统使用的tag不一致, 应重新配置
            setLanguage(tag, false/* forceSet */);
        }

        // 监听System Locale变化以跟进语言切换
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);

        // The receiver is registered on the application context, so it receives the system
        // broadcast sent when the locale changes.
        HHDriverApplication.getInstance()
                .registerReceiver(localeChangeReceiver, filter);
    }

    /**
     * 当进入Activity后调用, 以进行必须的Activity重启操作等
     * @param activity activity
     * @param needRestart 是否要求重启Activity
     */
    public void applyLanguageChange(Activity activity,
                                           boolean needRestart) {
        final String systemTag = getConfiguredLanguageTag();
        final String lastTag = getSavedLanguage();
        String tag = lastTag;
        if (TextUtils.isEmpty(tag)) {
            tag = getAvailableLanguage();
        }

        // Nothing happens, not even the log line or a restart, when the configuration already uses
        // the chosen tag.
        if (!TextUtils.isEmpty(tag) && !TextUtils.equals(systemTag, tag)) {
            // 保存的tag与当前系统使用的tag不一致, 应重新配置
            LogFacade.logger().log(LanguageManager.class.getSimpleName() + "_" + systemTag + "_" + tag);
            setLanguage(tag, false/* forceSet */);

            // Recreates only on request and only for an activity that is still alive, so the
            // screen reloads its resources in the new locale.
            if (needRestart && activity != null && !activity.isFinishing()) {
                activity.recreate();
            }
        }
    }

    public final void saveLanguage(final String language) {
        // Same key that getSavedLanguage reads.
        prefs.putString("current_language", language);
    }

    // ====================== 辅助方法 ======================

    public final Locale tagToLocale(String tag) {
        if (TextUtils.isEmpty(tag)) return null;
        // A dash after the first character splits the tag into language and country, e.g. pt-BR
        // into pt and BR; a tag with no dash, or one starting with a dash, becomes a language-only
        // locale.
        if (tag.indexOf("-") > 0) {
            String[] tmps = tag.split("-");
            String language = tmps[0];
            String country = tmps[1];
            if (!TextUtils.isEmpty(country)) {
                return new Locale(language, country);
            } else {
                // Reached when the part after the first dash is empty, as with a doubled dash.
                return new Locale("en", "US");
            }
        } else {
            return new Locale(tag);
        }
    }

    /**
     * 从系统配置中读取当前APP使用的语言信息
     * @return tag
     */
    public final String getConfiguredLanguageTag() {
        Context application = HHDriverApplication.getInstance();
        String languageTag = null;
        // Stays null when the configuration lists no locales.
        Locale first = getFirstLocale(application.getResources().getConfiguration());
        if (first != null) {
            languageTag = localeToTag(first);
        }

        return languageTag;
    }

    /**
     * 从已存储的信息中读取语言tag
     * @return tag
     */
    public final String getSavedLanguage() {
        // The empty default marks that nothing has been saved, which callers test with isEmpty.
        return prefs.getString("current_language","");
    }

    /**
     * 切换语言并保存
     * @param language tag
     */
    public void changeLanguage(final String language) {
        if(TextUtils.isEmpty(language)) {
            return;
        }
        // Compares against the tag derived from the current configuration, not the saved one; if
        // they match, that tag is just saved, otherwise setLanguage applies the matched locale and
        // saves it.
        String oldLanguage = LanguageManager.getInstance().getAvailableLanguage();
        if (!TextUtils.equals(oldLanguage, language)) {
            LanguageManager.getInstance().setLanguage(language, true);
        } else {
            saveLanguage(oldLanguage);
        }
    }

    /**
     * 调试包强制开启英文
     */
    public void forceEnglishIfDebuggable() {
        if (HHDriverApplication.getInstance().isDebuggable()) {
            // Applies the tag and saves it after mapping it through findMatchingLocale.
            setLanguage("en-US", true);
        }
    }

    /**
     * 返回一个与当前Appcontext最为匹配的ＴＡＧ值
     * @return tag
     */
    public final String getAvailableLanguage() {
        final Context ctx = HHDriverApplication.getInstance();
        // Any exception while reading or matching the configuration locale is logged and turned
        // into the default tag.
        try {
            Locale locale = getFirstLocale(ctx.getResources().getConfiguration());
            locale = findMatchingLocale(locale);
            return locale != null
                    ? localeToTag(locale)
                    : defaultLanguage;
        } catch (Exception e) {
            LogFacade.logger().logError("LanguageManager.getAvailableLanguage has exception," + e.toString());
            return defaultLanguage;
        }
    }
}
