package queue;

public interface SimpleQueue<T> {

    public boolean offer(T value);

    /**
     * Declared to throw Exception, so every caller must catch or declare a checked exception.
     */
    public T poll() throws Exception;

    /** Returns true if this queue is empty. */
    public boolean isEmpty();

    /** Removes any elements from this queue. */
    public void clear();

}
