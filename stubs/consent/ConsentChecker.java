// Stand-in for the consent SDK's form dismissal listener.
package consent;

public interface ConsentChecker {
    void checkConsent();
}
