/*
 * Holder for a draw code split into red and blue strings; BallViewDelegate allows blueBallArray to
 * be null.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class BallCodeArray {
    public String[] blueBallArray;
    public String[] redBallArray;
}
