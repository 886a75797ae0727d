// Stand-in for AndroidX's lifecycle observer, under the shrunk name the app uses; f is "the app
// came to the foreground", d is "the owner is destroyed".
package androidx.lifecycle;

public interface d_2 {
    void a(r_2 owner);

    void b(r_2 owner);

    void c(r_2 owner);

    void d(r_2 owner);

    void e(r_2 owner);

    void f(r_2 owner);
}
