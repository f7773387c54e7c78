/*
 * Has no members and cannot be instantiated, so the class object is the only thing there is to
 * synchronize on.
 */
package protocollock;

/**
 * Class whose monitor guards the creation of the protocol report singleton.
 */
public final class LockHolder {
    private LockHolder() {
    }
}
