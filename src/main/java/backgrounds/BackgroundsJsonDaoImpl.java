package backgrounds;

import androidx.room.RoomDatabase;

public final class BackgroundsJsonDaoImpl implements BackgroundsJsonDao {
    public final RoomDatabase __db;

    public BackgroundsJsonDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
