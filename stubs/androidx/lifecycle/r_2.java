// Stand-in for AndroidX's lifecycle owner, under the shrunk name the app uses.
package androidx.lifecycle;

public interface r_2 {
    LifecycleRegistry g();
}
