/*
 * Keeps a list of answer values, either loaded from an array and topped up to COUNT, or filled
 * with a fixed default series on first read if still empty.
 */
package com.jaldario.taxi.data;

import com.jaldario.log.LogWriter;

import java.util.ArrayList;
import java.util.List;

public class AnswerSet {

    private List<Answer> answers = new ArrayList<>(COUNT);
    public static final int COUNT = 5;

    private void ensureDefaults() {
        if (answers.size() == 0) {
            byte[] defaultAnswers = new byte[]{1, 3, 5, 7, 10};
            for (int i = 0; i < COUNT; i++) {
                Answer a = new Answer();
                a.value = defaultAnswers[i];
                answers.add(a);
            }
        }
    }

    public void loadAnswers(Answer[] ans) {
        for (Answer a : ans) {
            // Only answers whose text is empty are kept; answers carrying text are skipped.
            if ("".equals(a.text)) {
                answers.add(a);
            }
        }
        while (answers.size() < COUNT) {
            Answer a = new Answer();
            // Filler values are odd numbers by position: with two answers loaded, the fillers get
            // 5, 7 and 9.
            a.value = (byte) (answers.size() * 2 + 1);
            answers.add(a);
        }
    }

    public byte getAnswer(int ord) {
        ensureDefaults();
        // An index at or above COUNT is logged and answered with the value at index 0.
        if (ord >= COUNT) {
            LogWriter.errorDefaultTag("Указанный номер ответа превышает общее количество возможных ответов");
            return getAnswer(0);
        } else {
            return answers.get(ord).value;
        }
    }
}
