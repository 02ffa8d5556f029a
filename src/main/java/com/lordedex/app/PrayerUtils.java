/*
 * Assembles, for each prayer, the ordered list of raw text resource ids that a PagesHolder shows,
 * plus reminder titles pinned to particular pages. getPrayerHolder dispatches on the Prayer value.
 * Fixed prayers wrap one of the static page arrays. Shacharis, Mincha, Arvit, Birkat Hamazon,
 * Sefirat Haomer, Selichot and the Megillah build their lists from the current date using
 * JewishCalendar and the SiddurUtils period checks. Each builder fills an ArrayList of page ids,
 * records title positions with indexOf into titleIndices and the matching strings into
 * materialTitles, then converts the list with listToArray. Titles are stored as positions, so any
 * insertion or removal before a recorded page, made after its index is taken, would shift it; the
 * order of those steps matters.
 */
package com.lordedex.app;

import android.content.Context;

import com.lordedex.R;
import com.lordedex.lib.PagesHolder;
import com.lordedex.lib.SiddurUtils;
import com.lordedex.utils.JewishDateUtils;
import com.lordedex.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

/**
 * PrayerUtils builds the PagesHolder of each prayer.
 */
public class PrayerUtils {
    /**
     * A single page, birkat_hamazon12, which is also entry 11 of BIRKAT_HAMAZON.
     */
    private static final int[] ALL_BROCHOS = new int[]{
            R.raw.birkat_hamazon12// 0
    };

    /**
     * The 22 base pages of the evening service. getArvitPrayerHolder removes arvit20..arvit22 and
     * re-appends them after the omer pages, and it inserts the Megillah before arvit20. The order
     * of those last three entries therefore sets where the inserted pages land.
     */
    private static final int[] ARVIT = new int[]{
            R.raw.arvit1,// 0
            R.raw.arvit2,// 1
            R.raw.arvit3,// 2
            R.raw.arvit4,// 3
            R.raw.arvit5,// 4
            R.raw.arvit6,// 5
            R.raw.arvit7,// 6
            R.raw.arvit8,// 7
            R.raw.arvit9,// 8
            R.raw.arvit10,// 9
            R.raw.arvit11,// 10
            R.raw.arvit12,// 11
            R.raw.arvit13,// 12
            R.raw.arvit14,// 13
            R.raw.arvit15,// 14
            R.raw.arvit16,// 15
            R.raw.arvit17,// 16
            R.raw.arvit18,// 17
            R.raw.arvit19,// 18
            R.raw.arvit20,// 19
            R.raw.arvit21,// 20
            R.raw.arvit22 // 21
    };

    /**
     * shacharit77..shacharit80. addTachanunIfNeed appends the whole run during the ten days of
     * repentance. On other days it takes only shacharit77, plus shacharit80 on Monday or Thursday.
     */
    private static final int[] AVINU_MALKENU = new int[]{
            R.raw.shacharit77,// 0
            R.raw.shacharit78,// 1
            R.raw.shacharit79,// 2
            R.raw.shacharit80,// 3
    };
    /**
     * Fifteen pages. getBirkatHamazonPrayerHolder finds birkat_hamazon4, birkat_hamazon6 and
     * birkat_hamazon10 by value, so those ids must stay in this array. birkat_hamazon6 is dropped
     * outside Yaale Veyavo periods.
     */
    private static final int[] BIRKAT_HAMAZON = new int[]{
            R.raw.birkat_hamazon1,// 0
            R.raw.birkat_hamazon2,// 1
            R.raw.birkat_hamazon3,// 2
            R.raw.birkat_hamazon4,// 3
            R.raw.birkat_hamazon5,// 4
            R.raw.birkat_hamazon6,// 5
            R.raw.birkat_hamazon7,// 6
            R.raw.birkat_hamazon8,// 7
            R.raw.birkat_hamazon9,// 8
            R.raw.birkat_hamazon10,// 9
            R.raw.birkat_hamazon11,// 10
            R.raw.birkat_hamazon12,// 11
            R.raw.birkat_hamazon13,// 12
            R.raw.birkat_hamazon14,// 13
            R.raw.birkat_hamazon15, // 14
    };

    private static final int[] BIUR_CHOMETZ = new int[]{
            R.raw.krias_megiloh2,// 0
            R.raw.biur_chometz2// 1
    };

    private static final int[] BRIS = new int[]{
            R.raw.bris1,// 0
            R.raw.bris2,// 1
            R.raw.bris3 // 2
    };

    private static final int[] EYRUSIN_AND_KIDUSHIN = new int[]{
            R.raw.eyrusin_and_kidushin // 0
    };

    private static final int[] HADLAKAT_NEROS_CHANUKAHA = new int[]{
            R.raw.neros_chanukoh1,// 0
            R.raw.neros_chanukoh2// 1
    };

    /**
     * Six pages that open the Chanukah, Rosh Chodesh and both chol hamoed Shacharis suffixes. Each
     * of those suffixes appends this array first.
     */
    private static final int[] HALEL = new int[]{
            R.raw.halel1,// 0
            R.raw.halel2,// 1
            R.raw.halel3,// 2
            R.raw.halel4,// 3
            R.raw.halel5,// 4
            R.raw.halel6 // 5
    };
    /**
     * The same two ids are also appended directly by shachrisRegularSuffix on Erev Rosh Hashana.
     */
    private static final int[] HATARAT_NEDARIM = new int[]{
            R.raw.hatarat_nedarim1,// 0
            R.raw.hatarat_nedarim2// 1
    };
    private static final int[] HAVDALAHA = new int[]{
            R.raw.havdalah1,// 0
            R.raw.havdalah2// 1
    };

    /**
     * Holds shacharit29, which also sits at position 28 of the common Shacharis list.
     */
    private static final int KADDISH_DERABANAN[] = new int[]{
            R.raw.shacharit29// 0
    };
    /**
     * Holds shacharit97, the last page of SHACHRIS_ASHREI_UVA_LETZION.
     */
    private static final int KADDISH_SHALEM[] = new int[]{
            R.raw.shacharit97// 0
    };
    /**
     * Holds mincha24, which getMinchaPrayerHolder also adds near the end of the Mincha list.
     */
    private static final int KADDISH_YATOM[] = new int[]{
            R.raw.mincha24// 0
    };
    private static final int[] KAPAROT = new int[]{
            R.raw.kaporos1,// 0
            R.raw.kaporos2 // 1
    };

    private static final int[] KIDUSH_LEVANAHA = new int[]{
            R.raw.kidush_levana1,// 0
            R.raw.kidush_levana2,// 1
            R.raw.kidush_levana3,// 2
            R.raw.kidush_levana4,// 3
            R.raw.kidush_levana5// 4
    };

    private static final int[] KRIAT_SHEMA_AL_HAMITA = new int[]{
            R.raw.kriat_shma_al_hamita1,// 0
            R.raw.kriat_shma_al_hamita2,// 1
            R.raw.kriat_shma_al_hamita3,// 2
            R.raw.kriat_shma_al_hamita4,// 3
            R.raw.kriat_shma_al_hamita5// 4
    };

    /**
     * Appended after ashrei on Rosh Chodesh, including Rosh Chodesh during Chanukah. There the al
     * hanissim title is pinned to rc5, entry 4 of this array.
     */
    private static final int[] MUSAF_ROSH_CHODESH = new int[]{
            R.raw.rc1,// 0
            R.raw.rc2,// 1
            R.raw.rc3,// 2
            R.raw.rc4,// 3
            R.raw.rc5,// 4
            R.raw.rc6,// 5
            R.raw.rc7 // 6
    };
    /**
     * Appended after ashrei by both the Pesach and the Succos chol hamoed suffixes.
     */
    private static final int[] MUSAF_SHLOSHA_REGOLIM = new int[]{
            R.raw.msr1,// 0
            R.raw.msr2,// 1
            R.raw.msr3,// 2
            R.raw.msr4,// 3
            R.raw.msr5,// 4
            R.raw.msr6,// 5
            R.raw.msr7,// 6
            R.raw.msr8,// 7
            R.raw.msr9 // 8
    };
    private static final int[] PIDYON_HABEN = new int[]{
            R.raw.pidyon1,// 0
            R.raw.pidyon2// 1
    };
    /**
     * Every Shacharis suffix appends this array after its reading section, or where a reading
     * would go.
     */
    private static final int[] SHACHRIS_ASHREI_UVA_LETZION = new int[]{
            R.raw.shacharit93,// 0
            R.raw.shacharit94,// 1
            R.raw.shacharit95,// 2
            R.raw.shacharit96,// 3
            R.raw.shacharit97// 4
    };
    /**
     * Closes every Shacharis variant. Only on Erev Rosh Hashana does anything follow it: the two
     * hatarat nedarim pages. Its last id, shacharit110, is also added on its own in the Succos
     * suffix.
     */
    private static final int[] SHACHRIS_KAVE_ALEYNU = new int[]{
            R.raw.shacharit106,// 0
            R.raw.shacharit107,// 1
            R.raw.shacharit108,// 2
            R.raw.shacharit109,// 3
            R.raw.shacharit110// 4
    };
    private static final int[] TEFILLAT_HADERECH = new int[]{
            R.raw.tefilat_haderech1,// 0
            R.raw.tefilat_haderech2// 1
    };
    private static final int VEITEN_LECHA[] = new int[]{
            R.raw.veiten_lecha1, // 0,
            R.raw.veiten_lecha2, // 1
            R.raw.veiten_lecha3, // 2
            R.raw.veiten_lecha4, // 3
            R.raw.veiten_lecha5 // 4
    };

    /**
     * The class has only static members, and this private constructor blocks creating instances.
     */
    private PrayerUtils() {
    }

    /**
     * Each case either wraps a static array as it stands or calls a builder. The builders read the
     * current time through Calendar.getInstance() on every call, so the same Prayer can give
     * different pages at different times. Switching on a null enum throws NullPointerException
     * before any case runs.
     */
    public static final PagesHolder getPrayerHolder(Context context, final Prayer prayer)
            throws SiddurUtils.UnknownPrayer {
        switch (prayer) {
            case ALL_BROCHOS:
                return new PagesHolder(ALL_BROCHOS);
            case AVINU_MALKENU:
                return new PagesHolder(AVINU_MALKENU);
            case BIRKAT_HAMAZON:
                return getBirkatHamazonPrayerHolder(context);
            case HADLAKAT_NEROS_CHANUKAHA:
                return new PagesHolder(HADLAKAT_NEROS_CHANUKAHA);
            // The list from getEsterPages becomes an int[] because that is what this PagesHolder
            // constructor takes.
            case ESTER:
                return new PagesHolder(listToArray(getEsterPages(context)));
            case HAVDALAHA:
                return new PagesHolder(HAVDALAHA);
            case KIDUSH_LEVANAHA:
                return new PagesHolder(KIDUSH_LEVANAHA);
            case KRIAT_SHEMA_AL_HAMITA:
                return new PagesHolder(KRIAT_SHEMA_AL_HAMITA);
            case SEFIRAT_HAOMER:
                return getSefiratHaomer(context);
            case ARVIT:
                return getArvitPrayerHolder(context);
            case MINCHA:
                return getMinchaPrayerHolder(context);
            case SHACHRIS:
                return getShacharisPrayerHolder(context);
            case TEFILLAT_HADERECH:
                return new PagesHolder(TEFILLAT_HADERECH);
            case VEITEN_LECHA:
                return new PagesHolder(VEITEN_LECHA);
            case BRIS:
                return new PagesHolder(BRIS);
            case EYRUSIN_AND_KIDUSHIN:
                return new PagesHolder(EYRUSIN_AND_KIDUSHIN);
            case BIUR_CHOMETZ:
                return new PagesHolder(BIUR_CHOMETZ);
            case HATARAT_NEDARIM:
                return new PagesHolder(HATARAT_NEDARIM);
            case KAPAROT:
                return new PagesHolder(KAPAROT);
            case PIDYON_HABEN:
                return new PagesHolder(PIDYON_HABEN);
            case KADDISH_SHALEM:
                return new PagesHolder(KADDISH_SHALEM);
            case KADDISH_DERABANAN:
                return new PagesHolder(KADDISH_DERABANAN);
            case KADDISH_YATOM:
                return new PagesHolder(KADDISH_YATOM);
            case SELICHOT:
                return getSelichotHolder(context);
        }

        // Reached by any Prayer constant that has no case above, so a new constant needs its own
        // case here or callers get this exception.
        throw new SiddurUtils.UnknownPrayer("Unknown prayer (" + prayer + ")");
    }

    /**
     * Returns 21 ids: krias_megiloh1, ester1..ester18, krias_megiloh1 again, then krias_megiloh2.
     * Each call builds a new list, so the Purim and Arvit builders can splice it into their own
     * lists.
     */
    private static ArrayList<Integer> getEsterPages(Context context) {
        ArrayList<Integer> res = new ArrayList<>();

        String pkg = context.getPackageName();

        res.add(R.raw.krias_megiloh1);
        for (int i = 1; i <= 18; i++) {
            // The ester pages are found by resource name at run time. Resources.getIdentifier
            // returns 0 when no raw resource has that name, and the loop adds whatever value it
            // gets.
            int id = context.getResources().getIdentifier("ester" + i, "raw", pkg);
            res.add(id);
        }
        res.add(R.raw.krias_megiloh1);
        res.add(R.raw.krias_megiloh2);

        return res;
    }

    /**
     * Runs the same appendSefiratHaomer used by Arvit, but on an empty list, so the omer pages
     * start at index 0 and the single title points at 0. Outside the omer the list and the titles
     * stay empty and the holder has no pages.
     */
    private static PagesHolder getSefiratHaomer(Context context) {
        final Calendar cal = Calendar.getInstance();
        final JewishCalendar jewishCal = new JewishDateUtils.LocaledJewishCalendar(context, cal);

        final ArrayList<Integer> materials = new ArrayList<>();
        final ArrayList<Integer> titleIndices = new ArrayList<>();
        final ArrayList<String> materialTitles = new ArrayList<>();
        appendSefiratHaomer(context, materials, cal, jewishCal, materialTitles, titleIndices);

        // The casts pick the overload whose second and third parameters are int[] and String[],
        // and both are passed as null. The other builders pass a context and a holder name in
        // those places.
        return new PagesHolder(listToArray(materials), (int[]) null, (String[]) null, titleIndices, materialTitles);
    }

    /**
     * Starts from all 15 pages. It then adds the al hanissim, Yaale Veyavo and harachaman titles
     * when the current date calls for them, and drops birkat_hamazon6 otherwise.
     */
    private static PagesHolder getBirkatHamazonPrayerHolder(Context context) {
        final List<Integer> titleIndices = new ArrayList<>();
        final List<String> materialTitles = new ArrayList<>();
        final ArrayList<Integer> materials = new ArrayList<>();
        addArrayToList(BIRKAT_HAMAZON, materials);

        final JewishCalendar cal = new JewishDateUtils.LocaledJewishCalendar(context, Calendar.getInstance());
        if (SiddurUtils.isAlHanissimPeriod(context, cal, Prayer.BIRKAT_HAMAZON)) {
            // This index is 3, taken before any removal. birkat_hamazon4 comes before
            // birkat_hamazon6, so removing birkat_hamazon6 later does not move it.
            titleIndices.add(materials.indexOf(R.raw.birkat_hamazon4));
            materialTitles.add(context.getString(R.string.prayerReminders_al_hanissim));
        }

        if (SiddurUtils.isYaaleVeyavoPeriod(context, cal, Prayer.BIRKAT_HAMAZON)) {
            titleIndices.add(materials.indexOf(R.raw.birkat_hamazon6));
            materialTitles.add(context.getString(R.string.prayerReminders_yaale_veyavo));
        } else {
            // indexOf returns an int, so this calls remove(int) and removes by position: the
            // element at position 5, which is birkat_hamazon6. The list shrinks to 14 and every
            // later page shifts down by one.
            materials.remove(materials.indexOf(R.raw.birkat_hamazon6));
        }

        // Because && binds tighter than ||, the test reads as: (beforeMidnight and Erev Rosh
        // Chodesh), or (Rosh Chodesh and (not beforeMidnight or day 30)), or chol hamoed Succos,
        // or Hoshana Rabba. For example, Rosh Chodesh on day 30 always qualifies, while Rosh
        // Chodesh on day 1 qualifies only when beforeMidnight is false.
        boolean beforeMidnight = SiddurUtils.isArvitTimeBeforeMidnight(context);
        if (beforeMidnight && cal.isErevRoshChodesh() || (cal.isRoshChodesh() && (!beforeMidnight || cal.getJewishDayOfMonth() == 30)) || cal.getYomTovIndex() == JewishCalendar.CHOL_HAMOED_SUCCOS || cal.getYomTovIndex() == JewishCalendar.HOSHANA_RABBA) {
            // This index is taken after the possible removal. birkat_hamazon10 is at 9 when
            // birkat_hamazon6 stays and at 8 when it was removed.
            titleIndices.add(materials.indexOf(R.raw.birkat_hamazon10));
            materialTitles.add(context.getString(R.string.prayerReminders_harachaman));
        }

        return new PagesHolder(listToArray(materials), context, "birkatHamazon", titleIndices, materialTitles);
    }

    private static PagesHolder getSelichotHolder(Context context) {
        return new PagesHolder(getSelichot(context));
    }

    /**
     * The list always opens with slichot1 and closes with slichot5..slichot9. The middle pages
     * depend on getYomTovIndex(): FAST_OF_ESTHER, TENTH_OF_TEVES and SEVENTEEN_OF_TAMMUZ each
     * insert their own run. Any other day inserts nothing, leaving the six common pages.
     */
    private static int[] getSelichot(Context context) {
        // The date comes from the current time. Both the Selichot prayer and shachrisTaanisSuffix
        // call this method. For example, on the Fast of Esther the list is slichot1,
        // slichot17..slichot21 and slichot5..slichot9, eleven pages in all.
        final JewishCalendar cal = new JewishDateUtils.LocaledJewishCalendar(context, Calendar.getInstance());
        int yomTovIndex = cal.getYomTovIndex();

        final ArrayList<Integer> selichot = new ArrayList<>();

        selichot.add(R.raw.slichot1);

        switch (yomTovIndex) {
            case JewishCalendar.FAST_OF_ESTHER:
                selichot.add(R.raw.slichot17);
                selichot.add(R.raw.slichot18);
                selichot.add(R.raw.slichot19);
                selichot.add(R.raw.slichot20);
                selichot.add(R.raw.slichot21);
                break;
            case JewishCalendar.TENTH_OF_TEVES:
                selichot.add(R.raw.slichot14);
                selichot.add(R.raw.slichot15);
                selichot.add(R.raw.slichot16);
                selichot.add(R.raw.slichot17);
                break;
            case JewishCalendar.SEVENTEEN_OF_TAMMUZ:
                // slichot21 appears both here and in the FAST_OF_ESTHER case, so the same page can
                // be shared between fast days.
                selichot.add(R.raw.slichot21);
                selichot.add(R.raw.slichot22);
                selichot.add(R.raw.slichot23);
                selichot.add(R.raw.slichot24);
                break;
        }

        selichot.add(R.raw.slichot5);
        selichot.add(R.raw.slichot6);
        selichot.add(R.raw.slichot7);
        selichot.add(R.raw.slichot8);
        selichot.add(R.raw.slichot9);

        return listToArray(selichot);
    }

    /**
     * Builds the 74 common pages (indices 0..73), records the reminder titles on them, then hands
     * the list to one suffix chosen by date. The titles recorded here stay valid because the
     * suffixes only append, and the Friday trimming in the Rosh Chodesh and Chanukah suffixes
     * removes only pages those suffixes just appended.
     */
    private static PagesHolder getShacharisPrayerHolder(Context context) {
        final Calendar cal = Calendar.getInstance();
        final JewishCalendar jewishCal = new JewishDateUtils.LocaledJewishCalendar(context, cal);
        final ArrayList<Integer> materials = new ArrayList<>();
        final List<Integer> titleIndices = new ArrayList<>();
        final List<String> materialTitles = new ArrayList<>();

        materials.add(R.raw.shacharit1);// 0
        materials.add(R.raw.shacharit2);// 1
        materials.add(R.raw.shacharit3);// 2
        materials.add(R.raw.shacharit4);// 3
        materials.add(R.raw.shacharit5);// 4
        materials.add(R.raw.shacharit6);// 5
        materials.add(R.raw.shacharit7);// 6
        materials.add(R.raw.shacharit8);// 7
        materials.add(R.raw.shacharit9);// 8
        materials.add(R.raw.shacharit10);// 9
        materials.add(R.raw.shacharit11);// 10
        materials.add(R.raw.shacharit12);// 11
        materials.add(R.raw.shacharit13);// 12
        materials.add(R.raw.shacharit14);// 13
        materials.add(R.raw.shacharit15);// 14
        materials.add(R.raw.shacharit16);// 15
        materials.add(R.raw.shacharit17);// 16
        materials.add(R.raw.shacharit18);// 17
        materials.add(R.raw.shacharit19);// 18
        materials.add(R.raw.shacharit20);// 19
        materials.add(R.raw.shacharit21);// 20
        materials.add(R.raw.shacharit22);// 21
        materials.add(R.raw.shacharit23);// 22
        materials.add(R.raw.shacharit24);// 23
        materials.add(R.raw.shacharit25);// 24
        materials.add(R.raw.shacharit26);// 25
        materials.add(R.raw.shacharit27);// 26
        materials.add(R.raw.shacharit28);// 27
        materials.add(R.raw.shacharit29);// 28 - kadish de-rabanan
        materials.add(R.raw.shacharit30);// 29
        materials.add(R.raw.shacharit31);// 30
        materials.add(R.raw.shacharit32);// 31
        materials.add(R.raw.shacharit33);// 32
        materials.add(R.raw.shacharit34);// 33
        materials.add(R.raw.shacharit35);// 34
        materials.add(R.raw.shacharit36);// 35
        materials.add(R.raw.shacharit37);// 36
        materials.add(R.raw.shacharit38);// 37
        materials.add(R.raw.shacharit39);// 38
        materials.add(R.raw.shacharit40);// 39
        materials.add(R.raw.shacharit41);// 40
        materials.add(R.raw.shacharit42);// 41
        materials.add(R.raw.shacharit43);// 42
        materials.add(R.raw.shacharit44);// 43
        materials.add(R.raw.shacharit45);// 44
        materials.add(R.raw.shacharit46);// 45
        materials.add(R.raw.shacharit47);// 46
        materials.add(R.raw.shacharit48);// 47
        materials.add(R.raw.shacharit49);// 48
        materials.add(R.raw.shacharit50);// 49
        materials.add(R.raw.shacharit51);// 50
        materials.add(R.raw.shacharit52);// 51
        materials.add(R.raw.shacharit53);// 52
        materials.add(R.raw.shacharit54);// 53
        materials.add(R.raw.shacharit55);// 54
        materials.add(R.raw.shacharit56);// 55
        materials.add(R.raw.shacharit57);// 56
        materials.add(R.raw.shacharit58);// 57
        materials.add(R.raw.shacharit59);// 58
        materials.add(R.raw.shacharit60);// 59
        // These locals keep the ids that the title code finds again with indexOf. Their positions
        // come from the add order above, e.g. zacherenu at 60 and oseHashalom at 73.
        final int zacherenu = R.raw.shacharit61;
        materials.add(zacherenu);// 60 - zachrenu..
        final int hamelechHaKadosh = R.raw.shacharit62;
        materials.add(hamelechHaKadosh);// 61 - hamelech hakadosh
        materials.add(R.raw.shacharit63);// 62
        materials.add(R.raw.shacharit64);// 63
        final int hamelechHaMishpat = R.raw.shacharit65;
        materials.add(hamelechHaMishpat);// 64 hamelech hamishpat
        materials.add(R.raw.shacharit66);// 65
        materials.add(R.raw.shacharit67);// 66
        materials.add(R.raw.shacharit68);// 67
        final int yaaleVeyavo = R.raw.shacharit69;
        materials.add(yaaleVeyavo);// 68 yaaleVeyavo
        final int alHanisim = R.raw.shacharit70;
        materials.add(alHanisim);// 69
        materials.add(R.raw.shacharit71);// 70
        final int uchtovLechaim = R.raw.shacharit72;
        materials.add(uchtovLechaim);// 71 uchtovLechaim
        final int ubeseferChaim = R.raw.shacharit73;
        materials.add(ubeseferChaim);// 72 ubeseferChaim
        final int oseHashalom = R.raw.shacharit74;
        materials.add(oseHashalom);// 73 oseHashalom

        // During the ten days of repentance six titles are added. The first joins two reminder
        // strings with a newline so that both sit on the zacherenu page.
        if (JewishDateUtils.isAseretYemeiTeshuva(jewishCal)) {
            titleIndices.add(materials.indexOf(zacherenu));
            materialTitles.add(context.getString(R.string.prayerReminders_zachrenu_lechoim) + "\n" + context.getString(R.string.prayerReminders_mi_komocho_av_arachomon));
            titleIndices.add(materials.indexOf(hamelechHaKadosh));
            materialTitles.add(context.getString(R.string.prayerReminders_hamelech_hakadosh));
            titleIndices.add(materials.indexOf(hamelechHaMishpat));
            materialTitles.add(context.getString(R.string.prayerReminders_hamelech_hamishpat));
            titleIndices.add(materials.indexOf(uchtovLechaim));
            materialTitles.add(context.getString(R.string.prayerReminders_uchtovLechaim));
            titleIndices.add(materials.indexOf(ubeseferChaim));
            materialTitles.add(context.getString(R.string.prayerReminders_ubeseferChaim));
            titleIndices.add(materials.indexOf(oseHashalom));
            materialTitles.add(context.getString(R.string.prayerReminders_oseHashalom));
        }

        // Yaale Veyavo and al hanissim titles are independent of each other and of the ten-days
        // block, so a date can carry several titles in this order.
        if (SiddurUtils.isYaaleVeyavoPeriod(context, jewishCal, Prayer.SHACHRIS)) {
            titleIndices.add(materials.indexOf(yaaleVeyavo));
            materialTitles.add(context.getString(R.string.prayerReminders_yaale_veyavo));
        }

        if (SiddurUtils.isAlHanissimPeriod(context, jewishCal, Prayer.SHACHRIS)) {
            titleIndices.add(materials.indexOf(alHanisim));
            materialTitles.add(context.getString(R.string.prayerReminders_al_hanissim));
        }

        // The order of this chain sets precedence. A day that is both Chanukah and Rosh Chodesh
        // takes the Chanukah suffix, which handles Rosh Chodesh inside it. Rosh Chodesh wins over
        // the later checks. Tisha b'Av is tested before isTaanis, so it never reaches
        // the generic fast suffix.
        if (jewishCal.isChanukah()) {
            return shachrisChanukahSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else if (jewishCal.isRoshChodesh()) {
            return shachrisRoshChodeshSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else if (jewishCal.getYomTovIndex() == JewishCalendar.CHOL_HAMOED_SUCCOS || jewishCal.getYomTovIndex() == JewishCalendar.HOSHANA_RABBA) {
            return shachrisCholHamoedSuccosSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else if (jewishCal.getYomTovIndex() == JewishCalendar.CHOL_HAMOED_PESACH) {
            return shachrisCholHamoedPesachSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else if (jewishCal.getYomTovIndex() == JewishCalendar.TISHA_BEAV) {
            return shachrisTishaBeavSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else if (jewishCal.isTaanis()) {
            return shachrisTaanisSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else if (jewishCal.getYomTovIndex() == JewishCalendar.PURIM) {
            return shachrisPurimSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        } else { // shachris regular suffix
            return shachrisRegularSuffix(context, cal, jewishCal, materials, titleIndices, materialTitles);
        }
    }

    /**
     * Two closing pages of a Torah reading. Every caller runs this after openAronHakodesh and the
     * reading pages.
     */
    private static void addEndKria(ArrayList<Integer> materials) {
        materials.add(R.raw.shacharit91);
        materials.add(R.raw.shacharit92);
    }

    /**
     * Three opening pages of a Torah reading. Shacharis suffixes use it, and so does fast-day
     * Mincha.
     */
    private static void openAronHakodesh(ArrayList<Integer> materials) {
        materials.add(R.raw.shacharit88);
        materials.add(R.raw.shacharit89);
        materials.add(R.raw.shacharit90);
    }

    /**
     * After the reading come the 21 Megillah pages from getEsterPages, then ashrei, shacharit98,
     * the day's psalm and the closing pages. This suffix adds no tachanun pages.
     */
    private static PagesHolder shachrisPurimSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        openAronHakodesh(materials);
        materials.add(R.raw.special_kria7);
        addEndKria(materials);
        materials.addAll(getEsterPages(context)); // Megila

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);
        materials.add(R.raw.shacharit98);

        // getShirShelYom returns an empty array only on Saturday, and then the length check adds
        // nothing.
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "shacharis_purim", titleIndices, materialTitles);
    }

    /**
     * Three reading pages, special_kria7..special_kria9, under the holder name "shacharisKria".
     * Unlike the fast-day and regular suffixes it adds no tachanun, selichot or shacharit99 pages.
     */
    private static PagesHolder shachrisTishaBeavSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        openAronHakodesh(materials);
        materials.add(R.raw.special_kria7);
        materials.add(R.raw.special_kria8);
        materials.add(R.raw.special_kria9);

        addEndKria(materials);
        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        materials.add(R.raw.shacharit98);
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "shacharisKria", titleIndices, materialTitles);
    }

    /**
     * Fast-day morning. Selichot are skipped on the fast of Gedalyah and on Tisha b'Av. Tachanun
     * is always requested with the ten-days flag set, so Avinu Malkenu is included on fast days that have
     * tachanun.
     */
    private static PagesHolder shachrisTaanisSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {

        if (jewishCal.getYomTovIndex() != JewishCalendar.FAST_OF_GEDALYAH && jewishCal.getYomTovIndex() != JewishCalendar.TISHA_BEAV) {
            addArrayToList(getSelichot(context), materials);
        }

        // On Monday or Thursday the tachanun section adds shacharit81..shacharit85. shacharit80
        // already comes in through AVINU_MALKENU because the ten-days flag is true.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        addTachanunIfNeed(jewishCal, materials, (dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.THURSDAY), true);

        openAronHakodesh(materials);
        // The fast-day reading is kria32 and special_kria1. Fast-day Mincha uses the same two
        // pages and then adds special_kria2.
        materials.add(R.raw.kria32);
        materials.add(R.raw.special_kria1);
        addEndKria(materials);

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        materials.add(R.raw.shacharit98);
        materials.add(R.raw.shacharit99);
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "shacharisKria", titleIndices, materialTitles);
    }

    /**
     * Halel and the day's psalm come before the reading. The reading pages depend on the Jewish
     * day of month, and each of days 16..20 ends with special_kria14.
     */
    private static PagesHolder shachrisCholHamoedPesachSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        addArrayToList(HALEL, materials);
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }
        openAronHakodesh(materials);

        // For example, on the 18th the reading is special_kria16, special_kria17, special_kria14.
        // On any other day no reading pages are added, but the opening and closing reading pages
        // still frame the empty spot.
        switch (jewishCal.getJewishDayOfMonth()) {
            case 16:
                materials.add(R.raw.special_kria12);
                materials.add(R.raw.special_kria13);
                materials.add(R.raw.special_kria14);
                break;
            case 17:
                materials.add(R.raw.special_kria15);
                materials.add(R.raw.special_kria16);
                materials.add(R.raw.special_kria14);
                break;
            case 18:
                materials.add(R.raw.special_kria16);
                materials.add(R.raw.special_kria17);
                materials.add(R.raw.special_kria14);
                break;
            case 19:
                materials.add(R.raw.special_kria17);
                materials.add(R.raw.special_kria18);
                materials.add(R.raw.special_kria14);
                break;
            case 20:
                materials.add(R.raw.special_kria18);
                materials.add(R.raw.special_kria19);
                materials.add(R.raw.special_kria14);
                break;
        }
        addEndKria(materials);

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        materials.add(R.raw.shacharit98);

        addArrayToList(MUSAF_SHLOSHA_REGOLIM, materials);
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "cholHamoedPesach", titleIndices, materialTitles);
    }

    /**
     * Chol hamoed Succos, including Hoshana Rabba. The first four hoshana pages are
     * always added. hoshana5..hoshana10 are added only on Hoshana Rabba.
     */
    private static PagesHolder shachrisCholHamoedSuccosSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        addArrayToList(HALEL, materials);

        // hoshanot
        materials.add(R.raw.hoshana1);
        materials.add(R.raw.hoshana2);
        materials.add(R.raw.hoshana3);
        materials.add(R.raw.hoshana4);
        final boolean isHoshanaRabba = jewishCal.getYomTovIndex() == JewishCalendar.HOSHANA_RABBA;
        if (isHoshanaRabba) {
            materials.add(R.raw.hoshana5);
            materials.add(R.raw.hoshana6);
            materials.add(R.raw.hoshana7);
            materials.add(R.raw.hoshana8);
            materials.add(R.raw.hoshana9);
            materials.add(R.raw.hoshana10);
        }

        // On Hoshana Rabba the ten hoshana pages come before the psalm; on the other days only
        // four do.
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }

        // shacharit110 goes in before the ark is opened. The same id is also the last page of
        // SHACHRIS_KAVE_ALEYNU, so it appears twice in the final list.
        materials.add(R.raw.shacharit110);
        openAronHakodesh(materials);

        // Days 16..19 read special_kria20 and day 21 reads special_kria21. On day 20, when
        // getInIsrael() is false, both pages are read; when it is true, only special_kria21 is.
        // Other days add no reading pages.
        switch (jewishCal.getJewishDayOfMonth()) {
            case 16:
            case 17:
            case 18:
            case 19:
                materials.add(R.raw.special_kria20);
                break;
            case 20:
                if (!jewishCal.getInIsrael()) {
                    materials.add(R.raw.special_kria20);
                }
                materials.add(R.raw.special_kria21);
                break;
            case 21:
                materials.add(R.raw.special_kria21);
                break;
        }
        addEndKria(materials);

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        materials.add(R.raw.shacharit98);

        addArrayToList(MUSAF_SHLOSHA_REGOLIM, materials);
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "cholHamoedSuccos", titleIndices, materialTitles);
    }

    /**
     * The order is Halel, the day's psalm, shacharit104 and shacharit105, the reading
     * special_kria2 and special_kria3, ashrei, shacharit98, the Rosh Chodesh musaf, then the
     * closing pages.
     */
    private static PagesHolder shachrisRoshChodeshSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        addArrayToList(HALEL, materials);
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }
        // Every non-empty psalm list ends with shacharit100 and shacharit101. The Friday list is
        // 103, 104, 100, 101, so removing the last two leaves 103 and 104, and 104 is not added
        // again. On Sunday the result is 100, 101, 104, 105. On Saturday the psalm list is empty,
        // so only 104 and 105 are added.
        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) { // drop the last two pages of the shir shel yom
            materials.remove(materials.size() - 1);
            materials.remove(materials.size() - 1);
        } else {
            materials.add(R.raw.shacharit104);
        }
        materials.add(R.raw.shacharit105);
        openAronHakodesh(materials);

        materials.add(R.raw.special_kria2);
        materials.add(R.raw.special_kria3);
        addEndKria(materials);

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        materials.add(R.raw.shacharit98);

        addArrayToList(MUSAF_ROSH_CHODESH, materials);
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "shacharisRoshChodesh", titleIndices, materialTitles);
    }

    /**
     * On Rosh Chodesh the day's psalm comes before the reading, with the same Friday trimming as
     * the Rosh Chodesh suffix, and the Rosh Chodesh musaf follows ashrei. On other Chanukah days
     * the psalm comes after ashrei instead.
     */
    private static PagesHolder shachrisChanukahSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        addArrayToList(HALEL, materials);
        if (jewishCal.isRoshChodesh()) {
            int shirShelYom[] = getShirShelYom(cal);
            if (shirShelYom.length > 0) {
                addArrayToList(shirShelYom, materials);
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) { // drop the last two pages of the shir shel yom
                materials.remove(materials.size() - 1);
                materials.remove(materials.size() - 1);
            } else {
                materials.add(R.raw.shacharit104);
            }
            materials.add(R.raw.shacharit105);
        }
        openAronHakodesh(materials);

        // special kria is added here
        switch (JewishDateUtils.getChanukahDayIndex(jewishCal)) {
            case 1:
                materials.add(R.raw.special_kria3);
                materials.add(R.raw.special_kria4);
                break;
            case 8:
                materials.add(R.raw.special_kria5);
                materials.add(R.raw.special_kria6);
                materials.add(R.raw.special_kria7);
                break;
            case 2:
            case 3:
                materials.add(R.raw.special_kria4);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (jewishCal.isRoshChodesh()) {
                    materials.add(R.raw.special_kria2);
                    materials.add(R.raw.special_kria3);
                }
                materials.add(R.raw.special_kria5);
                break;
            default:
                break;
        }

        addEndKria(materials);

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        materials.add(R.raw.shacharit98);

        if (jewishCal.isRoshChodesh()) {
            addArrayToList(MUSAF_ROSH_CHODESH, materials);

            // This index is taken after the musaf pages are appended, so it points at rc5's final
            // position in this list.
            titleIndices.add(materials.indexOf(R.raw.rc5));
            materialTitles.add(context.getString(R.string.prayerReminders_al_hanissim));
        } else {
            int shirShelYom[] = getShirShelYom(cal);
            if (shirShelYom.length > 0) {
                addArrayToList(shirShelYom, materials);
            }
        }

        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        return new PagesHolder(listToArray(materials), context, "shacharisChanukah", titleIndices, materialTitles);
    }

    /**
     * Adds tachanun, then on Monday or Thursday a Torah reading of the weekly parasha, then the
     * closing pages. The holder name tells whether a reading was included.
     */
    private static PagesHolder shachrisRegularSuffix(Context context, Calendar cal, JewishCalendar jewishCal, ArrayList<Integer> materials, List<Integer> titleIndices, List<String> materialTitles) {
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        final boolean monOrThu = dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.THURSDAY;
        addTachanunIfNeed(jewishCal, materials, monOrThu, JewishDateUtils.isAseretYemeiTeshuva(jewishCal));

        if (monOrThu) { // weekly parasha reading
            openAronHakodesh(materials);
            // The parasha is found from the Gregorian date that jewishCal holds. An empty result
            // still leaves the opening and closing reading pages in place.
            int weekParasha[] = getWeekParasha(context, jewishCal.getGregorianCalendar().getTime());
            if (weekParasha.length > 0) {
                addArrayToList(weekParasha, materials);
            }
            addEndKria(materials);
        }

        addArrayToList(SHACHRIS_ASHREI_UVA_LETZION, materials);// ashrei uva letzion
        // shacharit98 is left out only on a day that is neither Monday nor Thursday and has no
        // tachanun. shacharit99 is added every time.
        if (monOrThu || !JewishDateUtils.isNoTachanunDay(jewishCal)) {
            materials.add(R.raw.shacharit98);
        }
        materials.add(R.raw.shacharit99);
        int shirShelYom[] = getShirShelYom(cal);
        if (shirShelYom.length > 0) {
            addArrayToList(shirShelYom, materials);
        }
        addArrayToList(SHACHRIS_KAVE_ALEYNU, materials);// kave eleynu

        // On Erev Rosh Hashana the two hatarat nedarim pages are appended after the closing
        // pages.
        if (jewishCal.getYomTovIndex() == JewishCalendar.EREV_ROSH_HASHANA) {
            materials.add(R.raw.hatarat_nedarim1);
            materials.add(R.raw.hatarat_nedarim2);
        }

        return new PagesHolder(listToArray(materials), context, monOrThu ? "shacharisKria" : "shacharisRegular", titleIndices, materialTitles);
    }

    /**
     * shacharit87 is appended on every call, even on a day without tachanun, where it is the only
     * page added. For example, a tachanun Monday outside the ten days gives 75, 76, 77, 80,
     * 81..85, 86, 87. A tachanun Sunday in the ten days gives 75, 76, 77..80, 86, 87.
     */
    private static void addTachanunIfNeed(JewishCalendar jewishCal, ArrayList<Integer> materials, boolean monOrThu, boolean aseretYemeiTeshuva) {
        if (!JewishDateUtils.isNoTachanunDay(jewishCal)) {
            materials.add(R.raw.shacharit75);
            materials.add(R.raw.shacharit76);
            if (aseretYemeiTeshuva) {
                addArrayToList(AVINU_MALKENU, materials);
            } else {
                materials.add(R.raw.shacharit77);
                if (monOrThu) {
                    materials.add(R.raw.shacharit80);
                }
            }
            if (monOrThu) {
                materials.add(R.raw.shacharit81);
                materials.add(R.raw.shacharit82);
                materials.add(R.raw.shacharit83);
                materials.add(R.raw.shacharit84);
                materials.add(R.raw.shacharit85);
            }
            materials.add(R.raw.shacharit86);
        }
        materials.add(R.raw.shacharit87);
    }

    /**
     * Maps DAY_OF_WEEK to that day's psalm pages. Saturday has no case and gets an empty array.
     * Every non-empty list ends with shacharit100 and shacharit101, and the Friday trimming in the
     * Rosh Chodesh suffixes relies on that.
     */
    private static int[] getShirShelYom(Calendar cal) {
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return new int[]{
                        R.raw.shacharit100,
                        R.raw.shacharit101,
                };
            case Calendar.MONDAY:
                return new int[]{
                        R.raw.shacharit101,
                        R.raw.shacharit100,
                        R.raw.shacharit101,
                };
            case Calendar.TUESDAY:
                return new int[]{
                        R.raw.shacharit101,
                        R.raw.shacharit102,
                        R.raw.shacharit100,
                        R.raw.shacharit101,
                };
            case Calendar.WEDNESDAY:
                return new int[]{
                        R.raw.shacharit102,
                        R.raw.shacharit103,
                        R.raw.shacharit100,
                        R.raw.shacharit101,
                };
            case Calendar.THURSDAY:
                return new int[]{
                        R.raw.shacharit103,
                        R.raw.shacharit100,
                        R.raw.shacharit101,
                };
            case Calendar.FRIDAY:
                return new int[]{
                        R.raw.shacharit103,
                        R.raw.shacharit104,
                        R.raw.shacharit100,
                        R.raw.shacharit101,
                };
        }

        return new int[0];
    }

    /**
     * Moves the date to the Saturday of its week, then searches up to ten consecutive Saturdays
     * for one with a parasha index of 0 or more. That index picks the kria pages.
     */
    private static int[] getWeekParasha(Context context, Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        final JewishCalendar jewishCal = new JewishDateUtils.LocaledJewishCalendar(context, cal);
        int parshaIndex, iterations = 10;
        // look ahead week by week until a Shabbat with a parasha is found
        do {
            parshaIndex = JewishDateUtils.getParshaIndex(jewishCal);
            cal.roll(Calendar.WEEK_OF_YEAR, true);
            jewishCal.setDate(cal);
        } while (parshaIndex < 0 && --iterations > 0);

        // When the search ends with -1, there is no reading and the caller gets an empty array.
        if (parshaIndex == -1) {
            return new int[0];
        } else {
            // The switch is on parshaIndex + 1, so index 0 lands on case 1. Neighbouring cases
            // often share a page, e.g. case 2 is kria1 and kria2. Cases 54..60 reuse the pages of
            // earlier cases: 54 matches 22, 55 matches 27, 56 matches 29, 57 matches 32, 58
            // matches 39, 59 matches 42 and 60 matches 51.
            switch (parshaIndex + 1) {
                case 1:
                    return new int[]{R.raw.kria1};
                case 2:
                    return new int[]{R.raw.kria1, R.raw.kria2};
                case 3:
                    return new int[]{R.raw.kria2};
                case 4:
                    return new int[]{R.raw.kria2, R.raw.kria3};
                case 5:
                    return new int[]{R.raw.kria3};
                case 6:
                    return new int[]{R.raw.kria3, R.raw.kria4};
                case 7:
                    return new int[]{R.raw.kria4, R.raw.kria5};
                case 8:
                    return new int[]{R.raw.kria5};
                case 9:
                    return new int[]{R.raw.kria5};
                case 10:
                    return new int[]{R.raw.kria6};
                case 11:
                    return new int[]{R.raw.kria6};
                case 12:
                    return new int[]{R.raw.kria7};
                case 13:
                    return new int[]{R.raw.kria7, R.raw.kria8};
                case 14:
                    return new int[]{R.raw.kria8};
                case 15:
                    return new int[]{R.raw.kria8, R.raw.kria9};
                case 16:
                    return new int[]{R.raw.kria9};
                case 17:
                    return new int[]{R.raw.kria9, R.raw.kria10};
                case 18:
                    return new int[]{R.raw.kria10};
                case 19:
                    return new int[]{R.raw.kria10, R.raw.kria11};
                case 20:
                    return new int[]{R.raw.kria11};
                case 21:
                    return new int[]{R.raw.kria12};
                case 22:
                    return new int[]{R.raw.kria12, R.raw.kria13};
                case 23:
                    return new int[]{R.raw.kria13};
                case 24:
                    return new int[]{R.raw.kria13, R.raw.kria14};
                case 25:
                    return new int[]{R.raw.kria14};
                case 26:
                    return new int[]{R.raw.kria14, R.raw.kria15};
                case 27:
                    return new int[]{R.raw.kria15};
                case 28:
                    return new int[]{R.raw.kria15, R.raw.kria16};
                case 29:
                    return new int[]{R.raw.kria16, R.raw.kria17};
                case 30:
                    return new int[]{R.raw.kria17};
                case 31:
                    return new int[]{R.raw.kria17, R.raw.kria18};
                case 32:
                    return new int[]{R.raw.kria18};
                case 33:
                    return new int[]{R.raw.kria18, R.raw.kria19};
                case 34:
                    return new int[]{R.raw.kria19};
                case 35:
                    return new int[]{R.raw.kria19, R.raw.kria20};
                case 36:
                    return new int[]{R.raw.kria20};
                case 37:
                    return new int[]{R.raw.kria20, R.raw.kria21};
                case 38:
                    return new int[]{R.raw.kria21};
                case 39:
                    return new int[]{R.raw.kria22};
                case 40:
                    return new int[]{R.raw.kria22, R.raw.kria23};
                case 41:
                    return new int[]{R.raw.kria23};
                case 42:
                    return new int[]{R.raw.kria23, R.raw.kria24};
                case 43:
                    return new int[]{R.raw.kria24};
                case 44:
                    return new int[]{R.raw.kria24, R.raw.kria25};
                case 45:
                    return new int[]{R.raw.kria25};
                case 46:
                    return new int[]{R.raw.kria26, R.raw.kria27};
                case 47:
                    return new int[]{R.raw.kria27};
                case 48:
                    return new int[]{R.raw.kria27, R.raw.kria28};
                case 49:
                    return new int[]{R.raw.kria28, R.raw.kria29};
                case 50:
                    return new int[]{R.raw.kria29};
                case 51:
                    return new int[]{R.raw.kria29, R.raw.kria30};
                case 52:
                    return new int[]{R.raw.kria30, R.raw.kria31};
                case 53:
                    return new int[]{R.raw.kria31};
                case 54:
                    return new int[]{R.raw.kria12, R.raw.kria13};
                case 55:
                    return new int[]{R.raw.kria15};
                case 56:
                    return new int[]{R.raw.kria16, R.raw.kria17};
                case 57:
                    return new int[]{R.raw.kria18};
                case 58:
                    return new int[]{R.raw.kria22};
                case 59:
                    return new int[]{R.raw.kria23, R.raw.kria24};
                case 60:
                    return new int[]{R.raw.kria29, R.raw.kria30};
            }
        }

        // An index above 59, or a negative value other than -1, matches no case and ends here with
        // no pages.
        return new int[0];
    }

    /**
     * Appends the array's elements in order, boxing each one, with no check for ids already in the
     * list.
     */
    @SuppressWarnings("ForLoopReplaceableByForEach")
    private static void addArrayToList(int[] array, List<Integer> list) {
        int arrayLength = array.length;
        for (int i = 0; i < arrayLength; i++) {
            list.add(array[i]);
        }
    }

    /**
     * Unboxes the elements in order into a new array of the same length. Every builder calls this
     * last, after all its insertions and removals.
     */
    private static int[] listToArray(List<Integer> list) {
        final int size = list.size();
        final int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = list.get(i);
        }
        return array;
    }


    /**
     * Starts from the 22 ARVIT pages, splices in omer pages and, in Adar with al hanissim, the
     * Megillah. It records titles along the way and names the holder "arvit" or "arvit_purim".
     */
    private static PagesHolder getArvitPrayerHolder(Context context) {
        Calendar cal = Calendar.getInstance();
        JewishCalendar jewishCal = new JewishDateUtils.LocaledJewishCalendar(context, cal);
        ArrayList<Integer> materials = new ArrayList<>();
        List<Integer> titleIndices = new ArrayList<>();
        List<String> materialTitles = new ArrayList<>();

        addArrayToList(ARVIT, materials);

        // The beforeMidnight flag is passed through, so the counting day can differ from the
        // calendar's current day. appendSefiratHaomer repeats this same test.
        int dayInOmer = JewishDateUtils.getOmerCounting(jewishCal, SiddurUtils.isArvitTimeBeforeMidnight(context));

        if (dayInOmer > 0) {
            // sefirat haomer goes before the last three pages
            int seviAmTovachti = R.raw.arvit20;
            // Each call is remove(int), by position. After arvit20 leaves position 19, arvit21 and
            // then arvit22 each move into position 19, and indexOf finds them there. The omer
            // pages then start at 19 and the three pages go back after them. For example, on Lag
            // BaOmer the list grows to 19 + 7 + 3 = 29 pages.
            materials.remove(materials.indexOf(seviAmTovachti));
            materials.remove(materials.indexOf(R.raw.arvit21));
            materials.remove(materials.indexOf(R.raw.arvit22));
            appendSefiratHaomer(context, materials, cal, jewishCal, materialTitles, titleIndices);
            materials.add(seviAmTovachti);
            materials.add(R.raw.arvit21);
            materials.add(R.raw.arvit22);
        }

        // Every page titled here comes before position 19, so the omer insertion above does not
        // shift these indices. arvit16 and arvit19 both get the oseHashalom title.
        if (JewishDateUtils.isAseretYemeiTeshuva(jewishCal)) {
            titleIndices.add(materials.indexOf(R.raw.arvit8));
            materialTitles.add(context.getString(R.string.prayerReminders_zachrenu_lechoim));
            titleIndices.add(materials.indexOf(R.raw.arvit9));
            materialTitles.add(context.getString(R.string.prayerReminders_mi_komocho_av_arachomon) + "\n" + context.getString(R.string.prayerReminders_hamelech_hakadosh));
            titleIndices.add(materials.indexOf(R.raw.arvit11));
            materialTitles.add(context.getString(R.string.prayerReminders_hamelech_hamishpat));
            titleIndices.add(materials.indexOf(R.raw.arvit15));
            materialTitles.add(context.getString(R.string.prayerReminders_uchtovLechaim) + "\n" + context.getString(R.string.prayerReminders_ubeseferChaim));
            titleIndices.add(materials.indexOf(R.raw.arvit16));
            materialTitles.add(context.getString(R.string.prayerReminders_oseHashalom));
            titleIndices.add(materials.indexOf(R.raw.arvit19));
            materialTitles.add(context.getString(R.string.prayerReminders_oseHashalom));
        }

        if (SiddurUtils.isYaaleVeyavoPeriod(context, jewishCal, Prayer.ARVIT)) {
            titleIndices.add(materials.indexOf(R.raw.arvit12));
            materialTitles.add(context.getString(R.string.prayerReminders_yaale_veyavo));
        }

        String holderName = "arvit";
        if (SiddurUtils.isAlHanissimPeriod(context, jewishCal, Prayer.ARVIT)) {
            titleIndices.add(materials.indexOf(R.raw.arvit13));
            materialTitles.add(context.getString(R.string.prayerReminders_al_hanissim));

            // In Adar and Adar II the megillah goes
            // immediately before arvit20, after the omer pages if any. The al hanissim title was
            // indexed before this insertion, and arvit13 precedes the insertion point, so that
            // title's index is unaffected.
            int jewishMonth = jewishCal.getJewishMonth();
            if (jewishMonth == JewishCalendar.ADAR || jewishMonth == JewishCalendar.ADAR_II) {
                // addAll(int, Collection) inserts the 21 Megillah pages before arvit20 and pushes
                // arvit20 and all later pages up by 21. Titles already pinned to arvit13, or to
                // the omer pages, sit before that point and keep their indices.
                materials.addAll(materials.indexOf(R.raw.arvit20), getEsterPages(context));
                holderName = "arvit_purim";
            }
        }

        return new PagesHolder(listToArray(materials), context, holderName, titleIndices, materialTitles);
    }

    /**
     * Does nothing outside the omer. Otherwise it appends five pages, two more on day 33, and
     * exactly one title, whose index is found afterwards with indexOf on sfirat_haomer1.
     */
    private static void appendSefiratHaomer(
            Context context,
            ArrayList<Integer> materials,
            Calendar cal,
            JewishCalendar jewishCal,
            List<String> materialTitles,
            List<Integer> titleIndices) {

        int dayInOmer = JewishDateUtils.getOmerCounting(jewishCal, SiddurUtils.isArvitTimeBeforeMidnight(context));
        if (dayInOmer > 0) {
            materials.add(R.raw.sfirat_haomer1);
            materials.add(R.raw.sfirat_haomer2);
            materials.add(R.raw.sfirat_haomer3);
            materials.add(R.raw.sfirat_haomer4);
            materials.add(R.raw.sfirat_haomer5);

            // forwardDay is true when the counting day is ahead of the calendar's own omer day.
            // For example, if the calendar says day 10 and the counting says 11, the calendar
            // moves forward one day so that the date text and the day number both come from day
            // 11.
            final boolean forwardDay = jewishCal.getDayOfOmer() < dayInOmer;
            if (forwardDay) {
                jewishCal.forward(Calendar.DATE, 1);
            }

            final HebrewDateFormatter hebrewFormatter = new HebrewDateFormatter();
            // The formatter uses Hebrew numerals and month names only when the app locale is
            // right-to-left.
            hebrewFormatter.setHebrewFormat(LocaleUtils.isRtl());
            String day = hebrewFormatter.formatHebrewNumber(jewishCal.getJewishDayOfMonth());
            String month = hebrewFormatter.formatMonth(jewishCal);
            // The day used for the Lag BaOmer check and for the title is re-read from the calendar
            // after the possible forward step.
            dayInOmer = jewishCal.getDayOfOmer();
            if (dayInOmer == 33) { // lag-baomer announcement
                materials.add(R.raw.sfirat_haomer6);
                materials.add(R.raw.sfirat_haomer7);
            }

            // The title string takes two arguments: the formatted date, built as day, a space
            // character and month, and the omer day number.
            materialTitles.add(context.getString(R.string.prayerReminders_sefiratHaomer, (day + ' ' + month), dayInOmer));
            if (forwardDay) {
                // back() returns jewishCal to its original date, because the caller goes on to use
                // the same calendar for more checks.
                jewishCal.back();
            }

            titleIndices.add(materials.indexOf(R.raw.sfirat_haomer1));
        }
    }

    /**
     * Builds Mincha from fixed pages plus blocks chosen by flags computed once at the start: a
     * fast-day reading, the Erev Yom Kippur pages, tachanun, and the fast or ten-days pages.
     * Titles are added only after the list is complete.
     */
    private static PagesHolder getMinchaPrayerHolder(Context context) {
        JewishCalendar jewishCal = new JewishDateUtils.LocaledJewishCalendar(context, Calendar.getInstance());
        ArrayList<Integer> materials = new ArrayList<>();
        List<Integer> titleIndices = new ArrayList<>();
        List<String> materialTitles = new ArrayList<>();

        int yomTovIndex = jewishCal.getYomTovIndex();
        boolean aseretYemeiTeshuva = JewishDateUtils.isAseretYemeiTeshuva(jewishCal), taanit = jewishCal.isTaanis(),
                tachanunDay = !JewishDateUtils.isNoTachanunDay(jewishCal);
        // The holder name depends only on whether the day has tachanun.
        String holderName = tachanunDay ? "mincha_tachanun" : "mincha";

        materials.add(R.raw.mincha1);
        materials.add(R.raw.mincha2);
        materials.add(R.raw.mincha3);
        materials.add(R.raw.mincha4);
        materials.add(R.raw.mincha5);
        // The fast-day block sits after mincha5 and ends with mincha5 again: three ark pages,
        // three reading pages, two closing pages, shacharit98 and mincha5, ten pages in all.
        if (taanit) {
            openAronHakodesh(materials);
            materials.add(R.raw.kria32);
            materials.add(R.raw.special_kria1);
            materials.add(R.raw.special_kria2);

            addEndKria(materials);

            materials.add(R.raw.shacharit98);
            materials.add(R.raw.mincha5);
        }
        materials.add(R.raw.mincha6);
        materials.add(R.raw.mincha7);
        materials.add(R.raw.mincha8);
        materials.add(R.raw.mincha9);
        materials.add(R.raw.mincha10);
        materials.add(R.raw.mincha11);
        materials.add(R.raw.mincha12);
        materials.add(R.raw.mincha13);
        materials.add(R.raw.mincha14);
        materials.add(R.raw.mincha15);
        materials.add(R.raw.mincha16);

        // On Erev Yom Kippur the three eykm pages follow the amidah pages.
        if (yomTovIndex == JewishCalendar.EREV_YOM_KIPPUR) {
            materials.add(R.raw.eykm1);
            materials.add(R.raw.eykm2);
            materials.add(R.raw.eykm3);
        }

        if (tachanunDay) {
            materials.add(R.raw.mincha17);
            materials.add(R.raw.mincha18);
        }

        // Tisha b'Av counts as a fast day but is excluded here, so mincha19 and mincha20
        // are skipped on that day.
        boolean taanitOrAseret = (aseretYemeiTeshuva || taanit) && yomTovIndex != JewishCalendar.TISHA_BEAV;
        // On a fast or in the ten days, except Tisha b'Av, mincha19 and mincha20 follow the
        // tachanun pages.
        if (taanitOrAseret) {
            materials.add(R.raw.mincha19);
            materials.add(R.raw.mincha20);
        }

        // mincha21 is added once when either flag holds, even when both do.
        if (tachanunDay || taanitOrAseret) {
            materials.add(R.raw.mincha21);
        }

        materials.add(R.raw.mincha22);
        materials.add(R.raw.mincha23);
        materials.add(R.raw.mincha24);// kaddish yasom
        materials.add(R.raw.mincha25);

        // All indices are taken after the list is finished, so they include the fast-day block.
        // For example, mincha11 is normally at 10 and moves to 20 on a fast day. mincha6 appears
        // only once, so lastIndexOf gives the same position as indexOf.
        if (aseretYemeiTeshuva) {
            titleIndices.add(materials.lastIndexOf(R.raw.mincha6));
            materialTitles.add(context.getString(R.string.prayerReminders_zachrenu_lechoim) + "\n" + context.getString(R.string.prayerReminders_mi_komocho_av_arachomon));
            titleIndices.add(materials.indexOf(R.raw.mincha7));
            materialTitles.add(context.getString(R.string.prayerReminders_hamelech_hakadosh));
            titleIndices.add(materials.indexOf(R.raw.mincha9));
            materialTitles.add(context.getString(R.string.prayerReminders_hamelech_hamishpat));
            titleIndices.add(materials.indexOf(R.raw.mincha14));
            materialTitles.add(context.getString(R.string.prayerReminders_uchtovLechaim));
            titleIndices.add(materials.indexOf(R.raw.mincha15));
            materialTitles.add(context.getString(R.string.prayerReminders_ubeseferChaim));
            titleIndices.add(materials.indexOf(R.raw.mincha16));
            materialTitles.add(context.getString(R.string.prayerReminders_oseHashalom));
        }

        if (taanit) {
            // The nachem reminder is only checked inside the fast-day branch, so it appears only
            // when isTaanis is true on Tisha b'Av.
            if (yomTovIndex == JewishCalendar.TISHA_BEAV) {
                titleIndices.add(materials.indexOf(R.raw.mincha10));
                materialTitles.add(context.getString(R.string.prayerReminders_nachem));
            }

            // The anenu title goes on mincha11 on every fast day, Tisha b'Av included.
            titleIndices.add(materials.indexOf(R.raw.mincha11)); // fast
            materialTitles.add(context.getString(R.string.prayerReminders_anenu));
        }

        if (SiddurUtils.isYaaleVeyavoPeriod(context, jewishCal, Prayer.MINCHA)) {
            titleIndices.add(materials.indexOf(R.raw.mincha12));
            materialTitles.add(context.getString(R.string.prayerReminders_yaale_veyavo));
        }

        if (SiddurUtils.isAlHanissimPeriod(context, jewishCal, Prayer.MINCHA)) {
            titleIndices.add(materials.indexOf(R.raw.mincha13));
            materialTitles.add(context.getString(R.string.prayerReminders_al_hanissim));
        }

        return new PagesHolder(listToArray(materials), context, holderName, titleIndices, materialTitles);
    }


}
