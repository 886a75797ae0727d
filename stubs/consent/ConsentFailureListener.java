// Stand-in for the consent SDK's update and form load failure listener.
package consent;

public interface ConsentFailureListener {
    void onFailure(ConsentException error);
}
