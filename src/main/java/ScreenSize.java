// The screen size that ScreenLayout.configureLayout writes.
final class ScreenSize {
    static int width;
    static int height;
}
