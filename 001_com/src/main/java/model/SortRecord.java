package model;

import com.oplus.games.mygames.entity.AppDbEntity;

/**
 * One row of the game space's app table: the sort_app row of {@link AppDbEntity} with the user id
 * of the profile that the game belongs to.
 */
public class SortRecord extends AppDbEntity {
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
