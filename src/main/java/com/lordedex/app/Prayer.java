package com.lordedex.app;

import com.lordedex.R;

/**
 * The prayers the app offers, in the order the all-prayers dialog lists them; each knows the
 * string resource of its title.
 */
public enum Prayer {
    /**
     * The declaration order is also the order in which getPrayer scans the constants.
     */
    SHACHRIS(R.string.prayer_shachris),
    MINCHA(R.string.prayer_mincha),
    ARVIT(R.string.prayer_arvit),
    BIRKAT_HAMAZON(R.string.prayer_birkat_hamazon),
    SEFIRAT_HAOMER(R.string.prayer_sefirat_haomer),
    SELICHOT(R.string.prayer_selichot),
    HAVDALAHA(R.string.prayer_havdalah),
    VEITEN_LECHA(R.string.prayer_veiten_lecha),
    BIUR_CHOMETZ(R.string.prayer_biur_chometz),
    HADLAKAT_NEROS_CHANUKAHA(R.string.prayer_neros_chanukah),
    ESTER(R.string.prayer_ester),
    TEFILLAT_HADERECH(R.string.prayer_tefillat_haderech),
    KRIAT_SHEMA_AL_HAMITA(R.string.prayer_kriat_shema_al_hamita),
    HATARAT_NEDARIM(R.string.prayer_hatarat_nedarim),
    KAPAROT(R.string.prayer_kaparot),
    ALL_BROCHOS(R.string.prayer_all_brochos),
    AVINU_MALKENU(R.string.prayer_avinu_malkenu),
    KIDUSH_LEVANAHA(R.string.prayer_kidush_levana),
    BRIS(R.string.prayer_bris),
    EYRUSIN_AND_KIDUSHIN(R.string.prayer_eyrusin_and_kidushin),
    PIDYON_HABEN(R.string.prayer_pidyon_haben),
    KADDISH_SHALEM(R.string.prayer_kaddish_shalem),
    KADDISH_DERABANAN(R.string.prayer_kaddish_derabanan),
    KADDISH_YATOM(R.string.prayer_kaddish_yatom);

    /**
     * This resource id is also the key that getPrayer looks a prayer up by. If two constants
     * shared an id, only the first in declaration order could be found.
     */
    public final int titleResId;

    Prayer(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * The prayer with this title, or null if none has it.
     */
    public static Prayer getPrayer(int titleResId) {
        // A linear scan over every constant, which is enough for a list this short.
        for (Prayer prayer : values()) {
            if (prayer.titleResId == titleResId) {
                return prayer;
            }
        }
        // An id that no constant has gives null, so callers must check for it.
        return null;
    }
}
