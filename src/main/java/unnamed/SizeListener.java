package unnamed;

public interface SizeListener {

    void onSizeChanged(int width, int height);
}
