package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import unnamed.StringDecoder;

@Data
public class AutoStrategyConfig {
 private ArrayList<AutoStrategyConfigTables>       autoStrategies;

 public String formatIds(){
  StringBuffer formatted = new StringBuffer();
  int count = autoStrategies != null ? autoStrategies.size() : 0;
  formatted.append(StringDecoder.decode(""));
  formatted.append(count);
  formatted.append(StringDecoder.decode(""));
  if (count > 0) {
   formatted.append(StringDecoder.decode(""));
   for (AutoStrategyConfigTables tables : autoStrategies) {
    formatted.append(tables.autoStrategyId);
    formatted.append(StringDecoder.decode(""));
   }
   formatted.append(StringDecoder.decode(""));
  }
  return formatted.toString();
 }

 /**
  * 策略表明细实体
  */
 @Data
 public static final class AutoStrategyConfigItem {
  private int abscissa;
  //可用的Ecpm竞价
  private int bidPriceHigh;
  //可用的Ecpm竞价
  private int bidPriceLow;
  private ArrayList<EcpmInterval> autoStrategyDetails;
  //平台列表
  private List<String> adPlatforms;
 }

 @Data
 public static class EcpmInterval {
  private int ecpmGapHigh;
  private int ecpmGapLow;
  //区间概率
  private double probability;
  private int ordinate;
 }


 private static ArrayList<EcpmInterval> convertEcpmIntervals(List<AdAutoStrategyProto.AdAutoStrategyDetail> list) {
  ArrayList<EcpmInterval> target = null;
  if (list != null && list.size() > 0) {

   target = new ArrayList<>();
   for (AdAutoStrategyProto.AdAutoStrategyDetail protoItem : list) {
    EcpmInterval item = new EcpmInterval();
    item.setEcpmGapHigh((int) protoItem.getEcpmGapHigh());
    item.setEcpmGapLow((int) protoItem.getEcpmGapLow());
    item.setOrdinate(protoItem.getOrdinate());
    item.setProbability(protoItem.getProbability());
    target.add(item);
   }
  }
  return target;
 }
 private static ArrayList<AutoStrategyConfigItem> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> list) {
  ArrayList<AutoStrategyConfigItem> target = null;
  if (list != null && list.size() > 0) {
   target = new ArrayList<>();
   for (AdAutoStrategyProto.AdAutoStrategyTable protoItem : list) {
    AutoStrategyConfigItem item = new AutoStrategyConfigItem();
    item.setAbscissa(protoItem.getAbscissa());
    item.setBidPriceHigh((int) protoItem.getBidPriceHigh());
    item.setBidPriceLow((int) protoItem.getBidPriceLow());
    item.setAutoStrategyDetails(convertEcpmIntervals(protoItem.getAutoStrategyDetailsList()));
    item.setAdPlatforms(protoItem.getAdPlatformsList());
    target.add(item);
   }
  }
  return target;
 }

  public static AutoStrategyConfig parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse response) {
  AutoStrategyConfig config = new AutoStrategyConfig();
  List<AdAutoStrategyProto.AdAutoStrategy> list =  response.getAutoStrategiesList();
  if (list != null) {
   ArrayList<AutoStrategyConfigTables> target = new ArrayList<>();
   config.setAutoStrategies(target);
   for (AdAutoStrategyProto.AdAutoStrategy protoItem : list) {
    AutoStrategyConfigTables item = new AutoStrategyConfigTables();
    item.setAutoStrategyId(protoItem.getAutoStrategyId());
    item.setAdAutoStrategyTables(convertTables(protoItem.getAdAutoStrategyTablesList()));
    target.add(item);
   }
  }
  return config;
 }


 @Data
 public static final class AutoStrategyConfigTables {
  private ArrayList<AutoStrategyConfigItem> adAutoStrategyTables;
  private String autoStrategyId;
 }

}
