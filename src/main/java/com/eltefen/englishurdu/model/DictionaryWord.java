/*
 * Holds one dictionary entry, a word with its meaning and a numeric id, and is Serializable so it
 * can be passed as an Intent extra, as BookmarkActivity does.
 */
package com.eltefen.englishurdu.model;

import java.io.Serializable;

public class DictionaryWord implements Serializable {
    private int wordId = 0;
    private String word;
    private String meaning;

    public String getWord() {
        return word;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
