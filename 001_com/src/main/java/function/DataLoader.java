/*
 * Holds the data strategy given at construction; load asks that strategy for data and itself
 * returns nothing.
 */
package function;

import com.oplus.games.db.base.AbstractDataStrategy;

public class DataLoader {

    private AbstractDataStrategy dataSource;

    public DataLoader(AbstractDataStrategy dataSource) {
        this.dataSource = dataSource;
    }

    public void load(){
        dataSource.getData();
    }

}
