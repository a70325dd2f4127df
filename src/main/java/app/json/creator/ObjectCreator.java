/*
 * Single-method factory that returns an instance each time create is called.
 */
package app.json.creator;

public interface ObjectCreator<T> {
    T create();
}
