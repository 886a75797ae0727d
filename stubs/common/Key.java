// Stand-in for the ads SDK's initialisation key type (no members).
package common;

public interface Key {
}
