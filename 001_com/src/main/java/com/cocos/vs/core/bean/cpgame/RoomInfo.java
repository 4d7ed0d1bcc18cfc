/*
 * Plain data holder for a room: an error code, game id, room id, room key and the list of users in
 * it. Each user is a nested User with a type, id, nickname, head URL and sex. Fields are public
 * and also have getters and setters, and both classes print every field in toString.
 */
package com.cocos.vs.core.bean.cpgame;

import java.util.List;

public class RoomInfo {
    public int error;
    public int gameId;
    public int roomId;
    public int roomKey;
    /**
     * Stays null until set; toString then prints null in its place.
     */
    public List<User> users;

    public static class User {
        public int type;
        public int userId;
        public String nickName;
        public String headUrl;
        public String sex;

        public String getHeadUrl() {
            return headUrl;
        }

        /**
         * The accessor pair is named Nickname while the field is nickName. Tools that map by field
         * name see nickName, and tools that map by accessor see nickname.
         */
        public String getNickname() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setNickname(String nickname) {
            this.nickName = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "User{" +
                    "type=" + type +
                    ", userId=" + userId +
                    ", nickname='" + nickName + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", sex='" + sex + '\'' +
                    '}';
        }
    }

    public int getError() {
        return error;
    }

    public int getGameId() {
        return gameId;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomKey() {
        return roomKey;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this RoomInfo.
     */
    public List<User> getUsers() {
        return users;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomKey(int roomKey) {
        this.roomKey = roomKey;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "RoomInfo{" +
                "error=" + error +
                ", gameId=" + gameId +
                ", roomId=" + roomId +
                ", roomKey='" + roomKey + '\'' +
                ", users=" + users +
                '}';
    }
}
