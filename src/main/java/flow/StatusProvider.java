/*
 * Exposes a single status value as a byte.
 */
package flow;

public interface StatusProvider {
    byte getStatus();
}
