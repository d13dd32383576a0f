package com.talnevel.dgj.widget.gestrue;

public final class GestureListeners {
    /** What GestureContentView reports when a pattern is drawn. */
    public interface GestureListener {
        /** The drawn pattern, as the numbers 0-8 of the points passed. */
        void onInputChanged(String code);

        void onGestureCorrect();

        void onGestureWrong();
    }
}
