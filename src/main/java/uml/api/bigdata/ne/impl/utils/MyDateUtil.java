package uml.api.bigdata.ne.impl.utils;

import cn.hutool.core.date.format.FastDateFormat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class MyDateUtil {
  /**
   * Builds a month-folder path, e.g. 2017-06-30 gives "06/20170630".
   */
  public static String currentDay(Date date) {
    FastDateFormat fd = FastDateFormat.getInstance("yyyyMMdd");
    FastDateFormat month= FastDateFormat.getInstance("MM");
    return month.format(date)+"/"+fd.format(date);
  }

  public static int numWeek(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    // DAY_OF_WEEK runs Sunday=1 to Saturday=7; shifting by one and mapping Sunday to 7 gives
    // Monday=1 through Sunday=7.
    int num = calendar.get(Calendar.DAY_OF_WEEK)-1;
    if(num ==0){
      num =7;
    }
    return num;
  }

  /**
   * Steps back num-1 days, so a Sunday (7) moves back 6 days to the preceding Monday; time of day
   * is kept, not reset to midnight.
   */
  public  static Date getMondayDayOfWeek(Date date) {
    int num = numWeek(date);
    int dayBefore  = num -1;
    return getMonday(dayBefore, date);
  }

  private static Date getMonday(int i, Date date) {
    Calendar cd = Calendar.getInstance();
    cd.setTime(date);
    cd.add(Calendar.DATE, -i);
    return cd.getTime();
  }

  /**
   * Same path shape as currentDay for the date i days earlier; negative i moves forward.
   */
  public static String getDayBefore( int i, Date date) {
    Calendar cd = Calendar.getInstance();
    cd.setTime(date);
    cd.add(Calendar.DATE, -i);
    FastDateFormat fd = FastDateFormat.getInstance("yyyyMMdd");
    FastDateFormat month= FastDateFormat.getInstance("MM");
    return month.format(cd.getTime())+"/"+fd.format(cd.getTime());
  }

  public static Date getDate(String date) throws ParseException {
    FastDateFormat fd = FastDateFormat.getInstance("yyyyMMdd");
    return fd.parse(date);
  }

  private static String prDate = "20170630";

  /**
   * Strictly between 20170630 and now: both ends are excluded, so "20170630" itself and today's
   * date (parsed as midnight, before now) give true only for today; unparseable input prints a
   * stack trace and returns false, and so does any text other than exactly yyyyMMdd.
   */
  public static boolean checkDay(String day) {
    FastDateFormat fd = FastDateFormat.getInstance("yyyyMMdd");

    boolean s = false;
    try {
      Date d = fd.parse(day);
      Date predate = fd.parse(prDate);
      if (d.after(predate) && d.before(new Date()) && fd.format(d).equals(day)) {
        s = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return s;
  }

  private static String prMonth = "201704";

  /**
   * Months compare at their first instant, so the current month counts and "201704" itself does
   * not. Only exactly yyyyMM passes.
   */
  public static boolean checkMonth(String day) {
    FastDateFormat fd = FastDateFormat.getInstance("yyyyMM");

    boolean s = false;
    try {
      Date d = fd.parse(day);
      Date predate = fd.parse(prMonth);
      if (d.after(predate) && d.before(new Date()) && fd.format(d).equals(day)) {
        s = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return s;
  }

  private static String prYear = "2016";

  /**
   * A year is valid only after 2016 and once it has begun; "2016" itself returns false. Only
   * exactly yyyy passes.
   */
  public static boolean checkYear(String day) {
    FastDateFormat fd = FastDateFormat.getInstance("yyyy");
    boolean s = false;
    try {
      Date d = fd.parse(day);
      Date predate = fd.parse(prYear);
      if (d.after(predate) && d.before(new Date()) && fd.format(d).equals(day)) {
        s = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return s;
  }

  public static void main(String[] args) throws ParseException {
    System.out.println(checkYear("2019"));

  }

}
