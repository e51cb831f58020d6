/*
 * Declares the day-record lookups that DayServiceImpl serves: two queries taking a table name and
 * a string list, one taking a list alone, one with no arguments, and a GPS mileage query by did
 * and table name.
 */
package uml.api.bigdata.ne.impl.service;

import java.util.List;

import uml.api.bigdata.pojo.Day;
import uml.api.bigdata.pojo.xny.GpsMileageEntity;

public interface DayService {

    List<Day> selectExcludeJourneyList(String table, List<String> list);

    List<Day> selectExcludeJourneyListSimple(String table, List<String> list);

    List<Day> selectTotalMileage(List<String> list);

    List<Day> selectTotalAlarms();

    List<GpsMileageEntity> selectGpsMileage(String did,String tname);

}
