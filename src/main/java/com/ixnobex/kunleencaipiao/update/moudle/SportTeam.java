/*
 * Public-field holder for two teams' names and grades plus teamOneAng.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

public class SportTeam {
    public String teamOneName;
    public String teamTwoName;
    public String teamOneGrade;
    public String teamTwoGrade;
    public String teamOneAng;
}
