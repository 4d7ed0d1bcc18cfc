/*
 * Wraps one protostuff-tagged string, a suggested search term, with a plain getter and setter.
 */
package com.heytap.global.games.search.dto.res;

import io.protostuff.Tag;

public class SearchTermsDto {
    /**
     * 搜索建议词
     */
    @Tag(1)
    private String darkWord;

    public String getDarkWord() {
        return this.darkWord;
    }

    public void setDarkWord(String darkWord) {
        this.darkWord = darkWord;
    }
}
