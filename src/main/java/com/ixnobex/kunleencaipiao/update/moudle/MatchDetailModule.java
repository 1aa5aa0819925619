/*
 * Holds a name, a host-ball flag and an int status for one match detail entry, with plain getters
 * and setters.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class MatchDetailModule {

    private boolean isHostBall;
    /**
     * The class's only constructor always overwrites this initial 1 with its status argument.
     */
    private int status = 1;
    private String name;

    public MatchDetailModule(boolean isHostBall,int status,String name) {
        this.isHostBall = isHostBall;
        this.status = status;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHostBall() {
        return isHostBall;
    }

    public void setHostBall(boolean hostBall) {
        isHostBall = hostBall;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
