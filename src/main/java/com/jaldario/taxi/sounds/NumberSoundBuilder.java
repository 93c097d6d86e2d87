/*
 * Turns a ruble amount into an ordered list of raw sound resource ids, with a city-specific intro
 * first and an optional goodbye clip last. The amount is split into five decimal digits, which are
 * voiced from the most to the least significant: ten-thousands, thousands, the thousand word,
 * hundreds, tens, units, then the ruble word. A 1 in the ten-thousands or tens place is paired
 * with the digit below it to make a 10 to 19 clip, and that lower digit is then not voiced again.
 * The thousand word and the ruble word each pick one of three forms from the final digit: 1, 2 to
 * 4, or 5 to 9 and 0. The caller gets a new list on each call.
 */
package com.jaldario.taxi.sounds;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class NumberSoundBuilder {

    /**
     * Only the lowest five digits of rub are read, so the usable range is 0 to 99999; for rub =
     * 21532 the list is intro, n20, n1f, thousand, n500, n30, n2 or n2f, the rubla sound, then the
     * goodbye clip if the city has one.
     */
    public static List<Integer> buildSoundList(int rub, int cityId) {

        List<Integer> ids = new ArrayList<>();

        // The intro always comes first, even for zero.
        ids.add(AppConfig.getIntroRes(cityId));

        // Zero has no nonzero digit to voice, so n0 is added here; every digit block below then
        // adds nothing, and only the plural ruble word follows.
        if (rub == 0) {
            ids.add(R.raw.n0);
        }

        // разбираем цену на самостоятельные значения разрядов
        int units = rub % 10;
        // Each digit is found by dividing by its place value and taking the remainder mod 10, e.g.
        // 21532 / 100 = 215, and 215 % 10 = 5 hundreds.
        int tens = rub / 10 % 10;
        int hundreds = rub / 100 % 10;
        int thousands = rub / 1000 % 10;
        int tthousands = rub / 10000 % 10;


        // десятки тысяч
        switch (tthousands) {

            // Ten-thousands from 2 to 9 reuse the same round-ten clips as the tens digit, because
            // 20000 is spoken as twenty thousand.
            case 2:
                ids.add(R.raw.n20);
                break;

            case 3:
                ids.add(R.raw.n30);
                break;

            case 4:
                ids.add(R.raw.n40);
                break;

            case 5:
                ids.add(R.raw.n50);
                break;

            case 6:
                ids.add(R.raw.n60);
                break;

            case 7:
                ids.add(R.raw.n70);
                break;

            case 8:
                ids.add(R.raw.n80);
                break;

            case 9:
                ids.add(R.raw.n90);
                break;

            // With a 1 here, this digit and the thousands digit make a number from 10 to 19; 15000
            // yields n15, which is why the thousands block below is skipped when tthousands is 1.
            case 1:
                // если десятков тысяч 1,
                // смотрим, сколько тысяч (от 10 до 19)
                switch (thousands) {

                    case 0:
                        ids.add(R.raw.n10);
                        break;

                    case 1:
                        ids.add(R.raw.n11);
                        break;

                    case 2:
                        ids.add(R.raw.n12);
                        break;

                    case 3:
                        ids.add(R.raw.n13);
                        break;

                    case 4:
                        ids.add(R.raw.n14);
                        break;

                    case 5:
                        ids.add(R.raw.n15);
                        break;

                    case 6:
                        ids.add(R.raw.n16);
                        break;

                    case 7:
                        ids.add(R.raw.n17);
                        break;

                    case 8:
                        ids.add(R.raw.n18);
                        break;

                    case 9:
                        ids.add(R.raw.n19);
                        break;
                }
                break;
        }


        // тысячи называем отдельно, только если их число не от 10 до 19 и они не 0
        if (tthousands != 1 && thousands != 0) {

            switch (thousands) {

                // Thousands of 1 and 2 always use the n1f and n2f clips; for units the flag
                // decides.
                case 1:
                    ids.add(R.raw.n1f);
                    break;

                case 2:
                    ids.add(R.raw.n2f);
                    break;

                case 3:
                    ids.add(R.raw.n3);
                    break;

                case 4:
                    ids.add(R.raw.n4);
                    break;

                case 5:
                    ids.add(R.raw.n5);
                    break;

                case 6:
                    ids.add(R.raw.n6);
                    break;

                case 7:
                    ids.add(R.raw.n7);
                    break;

                case 8:
                    ids.add(R.raw.n8);
                    break;

                case 9:
                    ids.add(R.raw.n9);
                    break;

            }

        }


        // Teens of thousands and round tens of thousands take the thousands clip, e.g. 20000 gives
        // n20 then thousands; otherwise the thousands digit decides: 1 gives thousand, 2 to 4 give
        // thousands_i, 5 to 9 give thousands. When both digits are 0, no case matches, so amounts
        // under 1000 get no thousand word.
        if (tthousands == 1 || (tthousands > 1 && thousands == 0)) {
            ids.add(R.raw.thousands);
        } else {
            switch (thousands) {
                case 1:
                    ids.add(R.raw.thousand);
                    break;

                case 2:
                case 3:
                case 4:
                    ids.add(R.raw.thousands_i);
                    break;

                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    ids.add(R.raw.thousands);
                    break;
            }
        }


        // сотни
        switch (hundreds) {

            // A hundreds digit of 0 matches no case and adds nothing.
            case 1:
                ids.add(R.raw.n100);
                break;

            case 2:
                ids.add(R.raw.n200);
                break;

            case 3:
                ids.add(R.raw.n300);
                break;

            case 4:
                ids.add(R.raw.n400);
                break;

            case 5:
                ids.add(R.raw.n500);
                break;

            case 6:
                ids.add(R.raw.n600);
                break;

            case 7:
                ids.add(R.raw.n700);
                break;

            case 8:
                ids.add(R.raw.n800);
                break;

            case 9:
                ids.add(R.raw.n900);
                break;

        }


        // A tens digit of 1 is voiced together with the units as one 10 to 19 clip, e.g. 315 gives
        // n300 then n15.
        if (tens != 0) {
            switch (tens) {

                case 2:
                    ids.add(R.raw.n20);
                    break;

                case 3:
                    ids.add(R.raw.n30);
                    break;

                case 4:
                    ids.add(R.raw.n40);
                    break;

                case 5:
                    ids.add(R.raw.n50);
                    break;

                case 6:
                    ids.add(R.raw.n60);
                    break;

                case 7:
                    ids.add(R.raw.n70);
                    break;

                case 8:
                    ids.add(R.raw.n80);
                    break;

                case 9:
                    ids.add(R.raw.n90);
                    break;

                case 1:
                    // если десятков 1,
                    // смотрим на единицы (от 10 до 19)
                    switch (units) {
                        case 0:
                            ids.add(R.raw.n10);
                            break;

                        case 1:
                            ids.add(R.raw.n11);
                            break;

                        case 2:
                            ids.add(R.raw.n12);
                            break;

                        case 3:
                            ids.add(R.raw.n13);
                            break;

                        case 4:
                            ids.add(R.raw.n14);
                            break;

                        case 5:
                            ids.add(R.raw.n15);
                            break;

                        case 6:
                            ids.add(R.raw.n16);
                            break;

                        case 7:
                            ids.add(R.raw.n17);
                            break;

                        case 8:
                            ids.add(R.raw.n18);
                            break;

                        case 9:
                            ids.add(R.raw.n19);
                            break;
                    }
                    break;
            }
        }


        // Выполняем дальше, только в том случае, если последние две цифры
        // не от 10 до 19 и единицы не 0
        if (tens != 1 && units != 0) {

            // This block is skipped for teens, because the units digit was already voiced in the
            // 10 to 19 clip, and for 0, which is never spoken at the end of an amount.
            switch (units) {

                // Units of 1 and 2 use n1 and n2 when AppConfig.isEnabledFlag() is true, and n1f
                // and n2f otherwise; the flag is read on every call.
                case 1:
                    if (AppConfig.isEnabledFlag())
                        ids.add(R.raw.n1);
                    else
                        ids.add(R.raw.n1f);
                    break;

                case 2:
                    if (AppConfig.isEnabledFlag())
                        ids.add(R.raw.n2);
                    else
                        ids.add(R.raw.n2f);
                    break;

                case 3:
                    ids.add(R.raw.n3);
                    break;

                case 4:
                    ids.add(R.raw.n4);
                    break;

                case 5:
                    ids.add(R.raw.n5);
                    break;

                case 6:
                    ids.add(R.raw.n6);
                    break;

                case 7:
                    ids.add(R.raw.n7);
                    break;

                case 8:
                    ids.add(R.raw.n8);
                    break;

                case 9:
                    ids.add(R.raw.n9);
                    break;

            }
        }

        // рубли
        if (tens == 1) {
            // Any amount ending in 10 to 19 takes the plural ruble sound, whatever its units
            // digit, so 111 gives rubls while 121 gives ruble.
            ids.add(AppConfig.getRublsSound());
        } else {

            // Outside the teens the units digit decides: 1 gives getRubleSound, 2 to 4 give
            // getRublaSound, and 0 or 5 to 9 give getRublsSound.
            switch (units) {
                case 0:
                    ids.add(AppConfig.getRublsSound());
                    break;

                case 1:
                    ids.add(AppConfig.getRubleSound());
                    break;

                case 2:
                case 3:
                case 4:
                    ids.add(AppConfig.getRublaSound());
                    break;

                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    ids.add(AppConfig.getRublsSound());
                    break;

            }

        }

        // A goodbye id of 0 means the city has no goodbye clip, so nothing is appended; the id is
        // fetched a second time for the add.
        if (AppConfig.getGoodbyeRes(cityId) != 0) {
            ids.add(AppConfig.getGoodbyeRes(cityId));
        }

        return ids;
    }

}
