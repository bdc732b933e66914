// Stands in for the Android Support Library's Fragment: the framework's Fragment, whose life cycle
// the framework runs.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
