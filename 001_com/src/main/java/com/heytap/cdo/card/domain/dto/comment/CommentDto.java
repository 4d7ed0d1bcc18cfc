package com.heytap.cdo.card.domain.dto.comment;

import com.heytap.cdo.card.domain.dto.UserDto;

import io.protostuff.Tag;

/**
 * A user's comment on an app: its author, star grade and text.
 */
public class CommentDto {
    @Tag(1)
    private UserDto user;

    @Tag(2)
    private int grade;

    @Tag(3)
    private String word;

    public UserDto getUser() {
        return user;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
