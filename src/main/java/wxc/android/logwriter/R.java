package wxc.android.logwriter;

public final class R {

    private R(){

    }
}
