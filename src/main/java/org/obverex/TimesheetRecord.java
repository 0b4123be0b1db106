/*
 * Holds one timesheet as a plain data object that extends SoapResponse. It carries a date string,
 * week-beginning and week-ending markers, and, for each of the seven days, two periods, each with
 * a start and a finish time string and a boolean flag. It also carries a result code, a message, a
 * resource code and name, an entry reference, an array of TimesheetLine objects and a total-hours
 * string. Every member except setTotalHours is a direct field read or write with no checks, so
 * times, dates and codes keep whatever text the caller supplies, and nothing ties a period's start
 * to its finish. setTotalHours tries to turn its input into a number formatted through AMUtils,
 * and keeps the raw text when that fails.
 */
package org.obverex;

import com.vellaro.business.AMUtils;
import com.calnetra.SoapResponse;

/**
 * Class representing a timesheet record
 */
public class TimesheetRecord extends SoapResponse {
    /**
     * Time sheet date
     */
    private String timesheetDate;
    /**
     * Indicates that it is a week beginning
     */
    private boolean weekBegining;
    /**
     * Indicates that it is a week ending
     */
    private boolean weekEnding;

    /**
     * Monday period one start time
     */
    private String monPeriod1Start;
    /**
     * Monday period one finish time
     */
    private String monPeriod1Finish;
    /**
     * Monday period two start time
     */
    private String monPeriod2Start;
    /**
     * Monday period two finish time
     */
    private String monPeriod2Finish;
    /**
     * Monday, period 1 flag
     */
    private boolean monFlag1;
    /**
     * Monday, period 2 flag
     */
    private boolean monFlag2;

    /**
     * Tuesday period one start time
     */
    private String tuePeriod1Start;
    /**
     * Tuesday period one finish time
     */
    private String tuePeriod1Finish;
    /**
     * Tuesday period two start time
     */
    private String tuePeriod2Start;
    /**
     * Tuesday period two finish time
     */
    private String tuePeriod2Finish;
    /**
     * Tuesday, period 1 flag
     */
    private boolean tueFlag1;
    /**
     * Tuesday, period 2 flag
     */
    private boolean tueFlag2;

    /**
     * Wednesday period one start time
     */
    private String wedPeriod1Start;
    /**
     * Wednesday period one finish time
     */
    private String wedPeriod1Finish;
    /**
     * Wednesday period two start time
     */
    private String wedPeriod2Start;
    /**
     * Wednesday period two finish time
     */
    private String wedPeriod2Finish;
    /**
     * Wednesday, period 1 flag
     */
    private boolean wedFlag1;
    /**
     * Wednesday, period 2 flag
     */
    private boolean wedFlag2;

    /**
     * Thursday period one start time
     */
    private String thuPeriod1Start;
    /**
     * Thursday period one finish time
     */
    private String thuPeriod1Finish;
    /**
     * Thursday period two start time
     */
    private String thuPeriod2Start;
    /**
     * Thursday period two finish time
     */
    private String thuPeriod2Finish;
    /**
     * Thursday, period 1 flag
     */
    private boolean thuFlag1;
    /**
     * Thursday, period 2 flag
     */
    private boolean thuFlag2;

    /**
     * Friday period one start time
     */
    private String friPeriod1Start;
    /**
     * Friday period one finish time
     */
    private String friPeriod1Finish;
    /**
     * Friday period two start time
     */
    private String friPeriod2Start;
    /**
     * Friday period two finish time
     */
    private String friPeriod2Finish;
    /**
     * Friday, period 1 flag
     */
    private boolean friFlag1;
    /**
     * Friday, period 2 flag
     */
    private boolean friFlag2;

    /**
     * Saturday period one start time
     */
    private String satPeriod1Start;
    /**
     * Saturday period one finish time
     */
    private String satPeriod1Finish;
    /**
     * Saturday period two start time
     */
    private String satPeriod2Start;
    /**
     * Saturday period two finish time
     */
    private String satPeriod2Finish;
    /**
     * Saturday, period 1 flag
     */
    private boolean satFlag1;
    /**
     * Saturday, period 2 flag
     */
    private boolean satFlag2;

    /**
     * Sunday period one start time
     */
    private String sunPeriod1Start;
    /**
     * Sunday period one finish time
     */
    private String sunPeriod1Finish;
    /**
     * Sunday period two start time
     */
    private String sunPeriod2Start;
    /**
     * Sunday period two finish time
     */
    private String sunPeriod2Finish;
    /**
     * Sunday, period 1 flag
     */
    private boolean sunFlag1;
    /**
     * Sunday, period 2 flag
     */
    private boolean sunFlag2;

    /**
     * Operation result
     */
    private int result;
    /**
     * Operation message
     */
    private String message;

    /**
     * Resource code
     */
    private String resource;

    /**
     * Resource name
     */
    private String resourceName;

    /**
     * Timesheet entry reference
     */
    private String reference;
    
    /**
     * The array is held by reference: the getter and setter hand over the same object, so later
     * changes to its elements are visible through this record. It is null until setTimesheetLines
     * is called.
     */
    private TimesheetLine[] timesheetLines;

    /**
     * An int field defaults to zero, so this returns 0 until setResult stores another value;
     * nothing here gives any code a meaning.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns null until setMessage is called, because the field has no initial value.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Stores the reference exactly as given, including null or an empty string; no format is
     * checked.
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * The resource code and the resource name have separate setters, and nothing keeps the two
     * consistent with each other.
     */
    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * The date is kept as text and never parsed here, so its format is whatever the source
     * supplied, and comparisons between records must parse it themselves.
     */
    public String getTimesheetDate() {
        return timesheetDate;
    }

    public void setTimesheetDate(String timesheetDate) {
        this.timesheetDate = timesheetDate;
    }

    /**
     * The week-beginning and week-ending markers are independent booleans, both false by default,
     * so one, both or neither may be true on a record.
     */
    public boolean isWeekBegining() {
        return weekBegining;
    }

    public void setWeekBegining(boolean weekBegining) {
        this.weekBegining = weekBegining;
    }

    public boolean isWeekEnding() {
        return weekEnding;
    }

    public void setWeekEnding(boolean weekEnding) {
        this.weekEnding = weekEnding;
    }

    /**
     * Monday's first period start is raw text. Any string, including null, is stored, and it is
     * not compared with the matching finish time.
     */
    public String getMonPeriod1Start() {
        return monPeriod1Start;
    }

    public void setMonPeriod1Start(String monPeriod1Start) {
        this.monPeriod1Start = monPeriod1Start;
    }

    public String getMonPeriod1Finish() {
        return monPeriod1Finish;
    }

    public void setMonPeriod1Finish(String monPeriod1Finish) {
        this.monPeriod1Finish = monPeriod1Finish;
    }

    /**
     * The second period is stored separately from the first, and nothing checks that the two
     * periods are in order or do not overlap.
     */
    public String getMonPeriod2Start() {
        return monPeriod2Start;
    }

    public void setMonPeriod2Start(String monPeriod2Start) {
        this.monPeriod2Start = monPeriod2Start;
    }

    public String getMonPeriod2Finish() {
        return monPeriod2Finish;
    }

    public void setMonPeriod2Finish(String monPeriod2Finish) {
        this.monPeriod2Finish = monPeriod2Finish;
    }

    /**
     * Reads false until set, since boolean fields default to false. A flag is independent of its
     * period's times, so it can be true while those times are null.
     */
    public boolean isMonFlag1() {
        return monFlag1;
    }

    public void setMonFlag1(boolean monFlag1) {
        this.monFlag1 = monFlag1;
    }

    public boolean isMonFlag2() {
        return monFlag2;
    }

    public void setMonFlag2(boolean monFlag2) {
        this.monFlag2 = monFlag2;
    }

    /**
     * Tuesday follows the same layout as Monday: four time strings and two flags, each in its own
     * field, with no link between them.
     */
    public String getTuePeriod1Start() {
        return tuePeriod1Start;
    }

    public void setTuePeriod1Start(String tuePeriod1Start) {
        this.tuePeriod1Start = tuePeriod1Start;
    }

    public String getTuePeriod1Finish() {
        return tuePeriod1Finish;
    }

    public void setTuePeriod1Finish(String tuePeriod1Finish) {
        this.tuePeriod1Finish = tuePeriod1Finish;
    }

    public String getTuePeriod2Start() {
        return tuePeriod2Start;
    }

    public void setTuePeriod2Start(String tuePeriod2Start) {
        this.tuePeriod2Start = tuePeriod2Start;
    }

    public String getTuePeriod2Finish() {
        return tuePeriod2Finish;
    }

    public void setTuePeriod2Finish(String tuePeriod2Finish) {
        this.tuePeriod2Finish = tuePeriod2Finish;
    }

    public boolean isTueFlag1() {
        return tueFlag1;
    }

    public void setTueFlag1(boolean tueFlag1) {
        this.tueFlag1 = tueFlag1;
    }

    public boolean isTueFlag2() {
        return tueFlag2;
    }

    public void setTueFlag2(boolean tueFlag2) {
        this.tueFlag2 = tueFlag2;
    }

    /**
     * Wednesday's accessors only copy values in and out, so any validation of times must happen in
     * the code that fills or reads this record.
     */
    public String getWedPeriod1Start() {
        return wedPeriod1Start;
    }

    public void setWedPeriod1Start(String wedPeriod1Start) {
        this.wedPeriod1Start = wedPeriod1Start;
    }

    public String getWedPeriod1Finish() {
        return wedPeriod1Finish;
    }

    public void setWedPeriod1Finish(String wedPeriod1Finish) {
        this.wedPeriod1Finish = wedPeriod1Finish;
    }

    public String getWedPeriod2Start() {
        return wedPeriod2Start;
    }

    public void setWedPeriod2Start(String wedPeriod2Start) {
        this.wedPeriod2Start = wedPeriod2Start;
    }

    public String getWedPeriod2Finish() {
        return wedPeriod2Finish;
    }

    public void setWedPeriod2Finish(String wedPeriod2Finish) {
        this.wedPeriod2Finish = wedPeriod2Finish;
    }

    public boolean isWedFlag1() {
        return wedFlag1;
    }

    public void setWedFlag1(boolean wedFlag1) {
        this.wedFlag1 = wedFlag1;
    }

    public boolean isWedFlag2() {
        return wedFlag2;
    }

    public void setWedFlag2(boolean wedFlag2) {
        this.wedFlag2 = wedFlag2;
    }

    /**
     * Thursday's period fields default to null, so a day with no recorded work is told apart from
     * one with times only by testing these values for null.
     */
    public String getThuPeriod1Start() {
        return thuPeriod1Start;
    }

    public void setThuPeriod1Start(String thuPeriod1Start) {
        this.thuPeriod1Start = thuPeriod1Start;
    }

    public String getThuPeriod1Finish() {
        return thuPeriod1Finish;
    }

    public void setThuPeriod1Finish(String thuPeriod1Finish) {
        this.thuPeriod1Finish = thuPeriod1Finish;
    }

    public String getThuPeriod2Start() {
        return thuPeriod2Start;
    }

    public void setThuPeriod2Start(String thuPeriod2Start) {
        this.thuPeriod2Start = thuPeriod2Start;
    }

    public String getThuPeriod2Finish() {
        return thuPeriod2Finish;
    }

    public void setThuPeriod2Finish(String thuPeriod2Finish) {
        this.thuPeriod2Finish = thuPeriod2Finish;
    }

    public boolean isThuFlag1() {
        return thuFlag1;
    }

    public void setThuFlag1(boolean thuFlag1) {
        this.thuFlag1 = thuFlag1;
    }

    public boolean isThuFlag2() {
        return thuFlag2;
    }

    public void setThuFlag2(boolean thuFlag2) {
        this.thuFlag2 = thuFlag2;
    }

    /**
     * Friday's fields mirror those of the other days, and a setter change made for one day has no
     * effect on the six others unless it is repeated there.
     */
    public String getFriPeriod1Start() {
        return friPeriod1Start;
    }

    public void setFriPeriod1Start(String friPeriod1Start) {
        this.friPeriod1Start = friPeriod1Start;
    }

    public String getFriPeriod1Finish() {
        return friPeriod1Finish;
    }

    public void setFriPeriod1Finish(String friPeriod1Finish) {
        this.friPeriod1Finish = friPeriod1Finish;
    }

    public String getFriPeriod2Start() {
        return friPeriod2Start;
    }

    public void setFriPeriod2Start(String friPeriod2Start) {
        this.friPeriod2Start = friPeriod2Start;
    }

    public String getFriPeriod2Finish() {
        return friPeriod2Finish;
    }

    public void setFriPeriod2Finish(String friPeriod2Finish) {
        this.friPeriod2Finish = friPeriod2Finish;
    }

    public boolean isFriFlag1() {
        return friFlag1;
    }

    public void setFriFlag1(boolean friFlag1) {
        this.friFlag1 = friFlag1;
    }

    public boolean isFriFlag2() {
        return friFlag2;
    }

    public void setFriFlag2(boolean friFlag2) {
        this.friFlag2 = friFlag2;
    }

    /**
     * Saturday's start and finish strings are held verbatim. The record does not derive hours from
     * them, so totals come only through setTotalHours.
     */
    public String getSatPeriod1Start() {
        return satPeriod1Start;
    }

    public void setSatPeriod1Start(String satPeriod1Start) {
        this.satPeriod1Start = satPeriod1Start;
    }

    public String getSatPeriod1Finish() {
        return satPeriod1Finish;
    }

    public void setSatPeriod1Finish(String satPeriod1Finish) {
        this.satPeriod1Finish = satPeriod1Finish;
    }

    public String getSatPeriod2Start() {
        return satPeriod2Start;
    }

    public void setSatPeriod2Start(String satPeriod2Start) {
        this.satPeriod2Start = satPeriod2Start;
    }

    public String getSatPeriod2Finish() {
        return satPeriod2Finish;
    }

    public void setSatPeriod2Finish(String satPeriod2Finish) {
        this.satPeriod2Finish = satPeriod2Finish;
    }

    public boolean isSatFlag1() {
        return satFlag1;
    }

    public void setSatFlag1(boolean satFlag1) {
        this.satFlag1 = satFlag1;
    }

    public boolean isSatFlag2() {
        return satFlag2;
    }

    public void setSatFlag2(boolean satFlag2) {
        this.satFlag2 = satFlag2;
    }

    /**
     * Sunday completes the seven-day set. Reading a whole week means calling the four time getters
     * and two flag getters for every day in turn.
     */
    public String getSunPeriod1Start() {
        return sunPeriod1Start;
    }

    public void setSunPeriod1Start(String sunPeriod1Start) {
        this.sunPeriod1Start = sunPeriod1Start;
    }

    public String getSunPeriod1Finish() {
        return sunPeriod1Finish;
    }

    public void setSunPeriod1Finish(String sunPeriod1Finish) {
        this.sunPeriod1Finish = sunPeriod1Finish;
    }

    public String getSunPeriod2Start() {
        return sunPeriod2Start;
    }

    public void setSunPeriod2Start(String sunPeriod2Start) {
        this.sunPeriod2Start = sunPeriod2Start;
    }

    public String getSunPeriod2Finish() {
        return sunPeriod2Finish;
    }

    public void setSunPeriod2Finish(String sunPeriod2Finish) {
        this.sunPeriod2Finish = sunPeriod2Finish;
    }

    public boolean isSunFlag1() {
        return sunFlag1;
    }

    public void setSunFlag1(boolean sunFlag1) {
        this.sunFlag1 = sunFlag1;
    }

    public boolean isSunFlag2() {
        return sunFlag2;
    }

    public void setSunFlag2(boolean sunFlag2) {
        this.sunFlag2 = sunFlag2;
    }

    /**
     * Returns the stored array itself, which may be null, rather than a copy.
     */
    public TimesheetLine[] getTimesheetLines() {
        return timesheetLines;
    }

    /**
     * Keeps the caller's array rather than copying it; null is accepted and clears the lines.
     */
    public void setTimesheetLines(TimesheetLine[] timesheetLines) {
        this.timesheetLines = timesheetLines;
    }

    /**
     * Null until setTotalHours runs. After that it holds either the formatted number or the
     * caller's raw text.
     */
    private String totalHours;

    /**
     * The value is parsed with AMUtils.parseDouble and reformatted by AMUtils.formatNumber with 2
     * as its second argument. The resulting string is what gets stored, so getTotalHours returns
     * either that formatted text or the input unchanged, with no sign of which one it is.
     */
    public void setTotalHours(String s) {
        // Keep the raw value when it cannot be parsed as a number
        try {
            // Any exception from either call is caught and ignored, and s then still holds the
            // caller's text. For example, if "abc" makes parseDouble throw, "abc" is the value
            // stored.
            s = AMUtils.formatNumber(AMUtils.parseDouble(s), 2);
        } catch(Exception ex) { }
        // The assignment follows the try block so it runs on both paths; inside the try, a failed
        // parse would leave totalHours at its previous value.
        this.totalHours = s;
    }

    /**
     * Callers that need a number must parse the result again, because an unparsable input is
     * returned as it was given.
     */
    public String getTotalHours() {
        return totalHours;
    }
}
