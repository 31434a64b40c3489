/*
 * Three shared integer codes, 1 to 3, declared as interface constants.
 */
package app.tracker;

public interface StepCodes {
    int valueOne = 1;
    int valueTwo = 2;
    int valueThree = 3;
}
