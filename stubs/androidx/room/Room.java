// Stand-in for Room's entry point: databaseBuilder, whose build makes the generated <Database>_Impl.
package androidx.room;

import android.content.Context;

/**
 * Offers only databaseBuilder; Room also has inMemoryDatabaseBuilder for a database with no name.
 */
public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().length() == 0) throw new IllegalArgumentException("Cannot build a database with null or empty name.");
        return new RoomDatabase.Builder<>(context, klass, name);
    }

    @SuppressWarnings("unchecked")
    static <T> T getGeneratedImplementation(Class<?> klass, String suffix) {
        String pkg = klass.getPackage().getName();
        String name = klass.getCanonicalName().substring(pkg.isEmpty() ? 0 : pkg.length() + 1).replace('.', '_') + suffix;
        try {
            return (T) Class.forName(pkg.isEmpty() ? name : pkg + "." + name).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". " + name + " does not exist");
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + klass.getCanonicalName(), e);
        }
    }
}
