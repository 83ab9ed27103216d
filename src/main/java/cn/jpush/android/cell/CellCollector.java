/*
 * Reads the device's serving cell through TelephonyManager and turns it into JSON arrays of cell
 * entries. The constructor registers a CellStateListener only when a permission check passes.
 * getCellInfos resets the per-call fields and refreshes the operator and network-type details. It
 * then fills cell ID and LAC for GSM locations, or system, network and base-station IDs plus
 * coordinates for CDMA phones, and builds up to three entries from getNeighborCellIds. On a CDMA
 * result it returns a single entry parsed from buildCdmaCellText instead. The fields are mutable
 * state shared by these calls, and each CDMA read appends another CellRecord to cellRecords.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.AndroidUtil;
import cn.jpush.android.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellCollector
{
  /**
   * Text of the last CellRecord built on a CDMA read, written by getCellInfos and
   * buildCdmaCellText.
   */
  private String cellText;
  
  /**
   * Package-visible; within this class it is only read, by getNeighborCellIds, as the serving
   * cell's signal value.
   */
  int rssi = 0;
  
  /** 基站ID */
  private int baseStationId = 0;
  
  /** 小区 ID */
  private int cellId = 0;
  
  private boolean cdma = false;
  
  private boolean gsm = false;
  
  private int lac = 0;
  
  /**
   * Degrees after dividing the CdmaCellLocation value by 14400, e.g. a raw 576000 becomes 40.0.
   */
  private double latitude = 0.0D;
  
  private double longitude = 0.0D;
  
  private int mcc = 0;
  
  private int mnc = 0;
  
  private int networkId = 0;
  
  private int systemId = 0;
  
  private String networkType = "";
  
  private String networkInfo = "";
  
  private String operatorName = "";
  
  /**
   * Gains one record per CDMA read and is not cleared anywhere in this class.
   */
  private ArrayList<CellRecord> cellRecords = new ArrayList<CellRecord>();
  
  private Context context = null;
  
  private TelephonyManager telephonyManager;
  
  private PhoneStateListener phoneStateListener;

  public CellCollector(Context context)
  {
    this.context = context;
    // If the permission check fails, no listener is registered and telephonyManager stays null.
    if (!AndroidUtil.hasPermission(context, strings[1]))
    {
      return;
    }
    try
    {
      phoneStateListener = new CellStateListener(this);
      telephonyManager = (TelephonyManager)context.getSystemService(strings[25]);
      // Mask 18 combines PhoneStateListener.LISTEN_SIGNAL_STRENGTH (2) and LISTEN_CELL_LOCATION
      // (16); any failure is only logged.
      telephonyManager.listen(phoneStateListener, 18);
      return;
    }
    catch (Exception localException)
    {
      Logger.logFailure();
    }
  }

  public final int getBaseStationId()
  {
    return this.baseStationId;
  }

  public final JSONArray getCellInfos()
  {
    CellLocation localObject = null;
    try
    {
      localObject = this.telephonyManager.getCellLocation();
    }
    catch (Exception localException1)
    {
      Logger.logException();
    }
    
    
    // A null first read returns before any field is reset, so values from an earlier call stay
    // readable through the getters.
    if (localObject == null)
    {
      Logger.warn(strings[23], strings[15]);
      return null;
    }
    // Clears the GSM and operator state for this call; latitude, longitude and the CDMA IDs keep
    // their earlier values.
    int phoneType = 0;
    this.gsm = false;
    this.cdma = false;
    this.cellId = 0;
    this.lac = 0;
    this.mcc = 0;
    this.mnc = 0;
    this.networkType = "";
    this.networkInfo = "";
    this.operatorName = "";
    // Without the permission the method still continues with the reset fields: cellId 0 gives an
    // empty neighbor array, which becomes {0, -60} and yields one default entry with rssi 0.
    if ((this.context != null) && (!AndroidUtil.hasPermission(this.context, strings[1])))
    {
      Logger.warn();
    }
    else
    {
      try
      {
        // The location is read a second time; a failure here leaves only the reset defaults.
        localObject = this.telephonyManager.getCellLocation();
      }
      catch (Exception localException2)
      {
        localObject = null;
        Logger.logException();
      }
      if (localObject == null)
      {
        Logger.verbose();
      }
      else
      {
        this.operatorName = this.telephonyManager.getNetworkOperatorName();
        this.networkType = AndroidUtil.networkTypeName(this.telephonyManager.getNetworkType());
        this.networkInfo = AndroidUtil.getNetworkInfo(this.context);
        StringBuilder str = new StringBuilder(strings[18]);
        str.append(this.networkType);
        str.append(strings[19]);
        str.append(this.operatorName);
        str.append(strings[7]);
        str.append(this.networkInfo);
        Logger.verbose();
        try
        {
          // phoneType is read before the GSM check so that the CDMA branch below can test it even
          // for non-GSM locations.
          phoneType = this.telephonyManager.getPhoneType();
          if ((localObject instanceof GsmCellLocation))
          {
            this.gsm = true;
            GsmCellLocation localGsmCellLocation = (GsmCellLocation)localObject;
            this.cellId = localGsmCellLocation.getCid();
            this.lac = localGsmCellLocation.getLac();
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
  
        try
        {
          String networkOperator = this.telephonyManager.getNetworkOperator();
          int networkOperatorLength = networkOperator.length();
          // Splits codes longer than three characters, e.g. "46001" gives mcc 460 and mnc 1
          // because parseInt drops leading zeros.
          if (networkOperatorLength > 3)
          {
            this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
            this.mnc = Integer.parseInt(networkOperator.substring(3, networkOperatorLength));
          }
          
          // 2 is TelephonyManager.PHONE_TYPE_CDMA.
          if (phoneType == 2)
          {
            if ((localObject instanceof CdmaCellLocation))
            {
              CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)localObject;
              double baseStationLatitude = cdmaCellLocation.getBaseStationLatitude();
              double d = 14400.0D;
              this.latitude = (baseStationLatitude / d);
              this.longitude = (cdmaCellLocation.getBaseStationLongitude() / d);
              this.systemId = cdmaCellLocation.getSystemId();
              this.baseStationId = cdmaCellLocation.getBaseStationId();
              this.networkId = cdmaCellLocation.getNetworkId();
              
              StringBuilder cdmaCellInfo = new StringBuilder(strings[14]);
              
              cdmaCellInfo.append(this.systemId);
              cdmaCellInfo.append(strings[6]);
              cdmaCellInfo.append(this.baseStationId);
              cdmaCellInfo.append(strings[21]);
              cdmaCellInfo.append(this.networkId);
                           
              Logger.info();
              
              CellRecord cellRecord = new CellRecord();
             
              cellRecord.setCid(this.baseStationId);
              cellRecord.setNid(this.networkId);
              cellRecord.setSid(this.systemId);
              // MCC is taken again from the operator code only when it has at least three
              // characters, so the record keeps 0 otherwise.
              if (networkOperator != null && networkOperator.length() >= 3)
              {
            	  cellRecord.setMcc(Integer.parseInt(networkOperator.substring(0, 3)));
              }
              
              cellRecord.setLabel(strings[0]);
              
              this.cellRecords.add(cellRecord);
              
              StringBuilder cellRecordInfo = new StringBuilder(strings[16]);
              cellRecordInfo.append(cellRecord.getCid());
              
              Logger.debug();
              this.cellText = cellRecord.toString();
              this.cdma = true;
            }
            else
            {
              // Other location classes on CDMA phones are read through reflection
              Class<? extends CellLocation> cellLocationClazz = ((CellLocation)localObject).getClass();
              // Any missing method or non-Integer result throws before cdma is set; the outer
              // catch logs it, and fields already assigned keep their new values.
              Method baseStationIdMethod = cellLocationClazz.getMethod(strings[12], new Class[0]);
              Method systemIdMethod = cellLocationClazz.getMethod(strings[10], new Class[0]);
              Method networkIdMethod = cellLocationClazz.getMethod(strings[4], new Class[0]);
              this.baseStationId = ((Integer)baseStationIdMethod.invoke(localObject, new Object[0])).intValue();
              this.systemId = ((Integer)systemIdMethod.invoke(localObject, new Object[0])).intValue();
              this.networkId = ((Integer)networkIdMethod.invoke(localObject, new Object[0])).intValue();
              Method latitudeMethod = cellLocationClazz.getMethod(strings[20], new Class[0]);
              Method longitudeMethod = cellLocationClazz.getMethod(strings[13], new Class[0]);
              // These coordinates are stored as the raw integers, without the division by 14400
              // used on the CdmaCellLocation path.
              this.latitude = ((Integer)latitudeMethod.invoke(localObject, new Object[0])).intValue();
              this.longitude = ((Integer)longitudeMethod.invoke(localObject, new Object[0])).intValue();
              this.cdma = true;
            }
          }
        }
        catch (Exception localException)
        {
          Logger.logException();
        }
      }
    }
    
    JSONArray jsonCellInfoList = new JSONArray();
    // Pairs are laid out as cid, signal, cid, signal; the array always has an even length here or
    // is shorter than 2.
    int[] neighborCellIds = getNeighborCellIds();
    long lac = this.lac;
    
    int mcc = this.mcc;
    int mnc = this.mnc;
    int rssi = 0;
    // Empty or single-element results fall back to the serving cell with a -60 placeholder signal.
    if (neighborCellIds.length < 2)
    {
      neighborCellIds = new int[] { this.cellId, -60 };
    }
    
    // Stops once i passes 4, so at most three entries are built: the serving cell and two
    // neighbors.
    for (int i = 0; (i < neighborCellIds.length) && (i <= 4); i += 2)
    {
      int k = neighborCellIds[i + 1];
      // Values 0..31 become dBm as 2k - 113, e.g. 31 gives -51. Any other value, such as the -60
      // placeholder, keeps the rssi of the previous pair, which starts at 0.
      if (k >= 0 && k <= 31)
      {
        rssi = k * 2 + -113;
      }
      try
      {
        JSONObject json = new JSONObject();
        json.put(strings[11], neighborCellIds[i]);
        json.put(strings[24], lac);
        json.put(strings[17], mcc);
        json.put(strings[5], mnc);
        json.put(strings[9], rssi);
        json.put(strings[8], 0);
        json.put(strings[3], this.networkType);
        json.put(strings[22], this.networkInfo);
        json.put(strings[2], this.operatorName);
        jsonCellInfoList.put(json);
      }
      catch (Exception e)
      {
        e.getMessage();
        Logger.error();
      }
    }
    
    // On CDMA the neighbor list is replaced by one object parsed from buildCdmaCellText. A
    // JSONException or NullPointerException, for example from null text, falls back to the list.
    if (this.cdma)
    {
      try
      {
        JSONObject json = new JSONObject(buildCdmaCellText());
        JSONArray jsonarr = new JSONArray();
        jsonarr.put(json);
        return jsonarr;
      }
      catch (JSONException jExp)
      {
        return jsonCellInfoList;
      }
      catch (NullPointerException e)
      {
        return jsonCellInfoList;
      }
    }
    
    return jsonCellInfoList;
  }

  /**
   * Returns an empty array when no cell ID is known and a single element when there are no
   * neighbors. Otherwise the serving cell comes first with the rssi field, followed by each
   * neighbor whose cid is positive and not 65535. For example, cellId 1234 with two neighbors, one
   * of them cid 65535, allocates six slots and trims them to four.
   */
  public final int[] getNeighborCellIds()
  {
    if (this.cellId == 0) {
      return new int[0];
    }
    List<NeighboringCellInfo> neighboringCell = this.telephonyManager.getNeighboringCellInfo();
    if ((neighboringCell == null) || (neighboringCell.size() == 0)) {
      return new int[] { this.cellId };
    }
    
    int cellPosition = 2;
    int[] cellWithNeighbors = new int[2 + (2 * neighboringCell.size())];
      
    cellWithNeighbors[0] = this.cellId;
    cellWithNeighbors[1] = this.rssi;
    
    Iterator<NeighboringCellInfo> neighborCellInfo = neighboringCell.iterator();
    while (neighborCellInfo.hasNext())
    {
      NeighboringCellInfo info = neighborCellInfo.next();
      int neighborCid = info.getCid();
      if ((neighborCid > 0) && (neighborCid != 65535))
      {
        cellWithNeighbors[(cellPosition++)] = neighborCid;
        cellWithNeighbors[(cellPosition++)] = info.getRssi();
      }
    }
    
    // Trims the unused slots left by skipped neighbors.
    int[] neighborCells = new int[cellPosition];
    System.arraycopy(cellWithNeighbors, 0, neighborCells, 0, cellPosition);
    return neighborCells;
  }

  public final boolean isCdma()
  {
    return this.cdma;
  }

  public final boolean isGsm()
  {
    return this.gsm;
  }

  /**
   * Returns 1.0 in every case; on GSM it calls getNeighborCellIds first and ignores the array.
   */
  public final float getSignalLevel()
  {
    if (this.cdma) {
      return 1.0F;
    }
    if (this.gsm) {
      getNeighborCellIds();
    }
    
    return 1.0F;
  }

  /**
   * Repeats the CDMA read of buildCdmaCellText but returns the record as a one-element JSON array.
   * It returns null without the permission, for non-CDMA phones or locations, or on any exception.
   */
  public final JSONArray toJsonArray()
  {
    if ((this.context != null) && (!AndroidUtil.hasPermission(this.context, strings[1])))
    {
      return null;
    }
    try
    {
      CellLocation cellLocation = this.telephonyManager.getCellLocation();
      String networkOperator = this.telephonyManager.getNetworkOperator();
      int networkOperatorLength = networkOperator.length();
      // Only a five-character operator code updates mcc and mnc here, unlike the length-over-3
      // test in getCellInfos.
      if (networkOperatorLength == 5)
      {
        this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
        this.mnc = Integer.parseInt(networkOperator.substring(3, networkOperatorLength));
      }
      
      if ((this.telephonyManager.getPhoneType() == 2) && 
          ((cellLocation instanceof CdmaCellLocation)))
      {
        if (cellLocation == null) {
          return null;
        }
        CdmaCellLocation cdmaCellLocation = (CdmaCellLocation)cellLocation;
        
        this.latitude = (cdmaCellLocation.getBaseStationLatitude() / 14400.0D);
        this.longitude = (cdmaCellLocation.getBaseStationLongitude() / 14400.0D);
        this.systemId = cdmaCellLocation.getSystemId();
        this.baseStationId = cdmaCellLocation.getBaseStationId();
        this.networkId = cdmaCellLocation.getNetworkId();
        
        StringBuilder cdmaCellInfo = new StringBuilder();
        cdmaCellInfo.append(this.systemId);
        Logger.info();
        
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.baseStationId);
        Logger.info();
        
        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.networkId);
        Logger.info();
        
        CellRecord  cellRecord = new CellRecord();
        cellRecord.setCid(this.baseStationId);
        cellRecord.setNid(this.networkId);
        cellRecord.setSid(this.systemId);

        // substring throws for operator codes shorter than three characters; the catch then leads
        // to a null result.
        cellRecord.setMcc(Integer.parseInt(networkOperator.substring(0, 3)));
        
        cellRecord.setLabel(strings[0]);
        
        this.cellRecords.add(cellRecord);
        
        return cellRecord.toJsonArray();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * Builds the CDMA CellRecord, stores its text in cellText and returns it. It returns null
   * without the permission, when the location is not CDMA, or on any exception, which is swallowed
   * without logging.
   */
  private String buildCdmaCellText()
  {
    if ((this.context != null) && (!AndroidUtil.hasPermission(this.context, strings[1])))
    {
      return null;
    }
    try
    {
      CellLocation localCellLocation = this.telephonyManager.getCellLocation();
      String str = this.telephonyManager.getNetworkOperator();
      int i = str.length();
      if (i == 5)
      {
        this.mcc = Integer.parseInt(str.substring(0, 3));
        this.mnc = Integer.parseInt(str.substring(3, i));
      }
      
      if ((this.telephonyManager.getPhoneType() == 2) && 
          ((localCellLocation instanceof CdmaCellLocation)))
      {
        if (localCellLocation == null) {
          return null;
        }
        CdmaCellLocation localCdmaCellLocation = (CdmaCellLocation)localCellLocation;
        
        this.latitude = (localCdmaCellLocation.getBaseStationLatitude() / 14400.0D);
        this.longitude = (localCdmaCellLocation.getBaseStationLongitude() / 14400.0D);
        this.systemId = localCdmaCellLocation.getSystemId();
        this.baseStationId = localCdmaCellLocation.getBaseStationId();
        this.networkId = localCdmaCellLocation.getNetworkId();
        
        
        StringBuilder sb1 = new StringBuilder();
        sb1.append(this.systemId);
        Logger.info();
        
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.baseStationId);
        Logger.info();
        
        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.networkId);
        Logger.info();
        
        CellRecord cellRec = new CellRecord();
        cellRec.setCid(this.baseStationId);
        cellRec.setNid(this.networkId);
        cellRec.setSid(this.systemId);

        cellRec.setMcc(Integer.parseInt(str.substring(0, 3)));
        
        cellRec.setLabel(strings[0]);
        
        // Because getCellInfos also adds a record before calling this, a CDMA call to getCellInfos
        // appends two records.
        this.cellRecords.add(cellRec);
        
        StringBuilder sb4 = new StringBuilder();
        sb4.append(cellRec.getCid());
        Logger.debug();
        
        this.cellText = cellRec.toString();
        
        return this.cellText;
      }
    }
    catch (Exception localException)
    {
    }
    return null;
  }  
  
  /**
   * 26 entries used by index as the permission and service names, JSON keys, log text and
   * reflective method names; filled once by the static block.
   */
  private static final String strings[];
  
  // Decodes the XOR-obfuscated string table
  static
  {
    String[] encoded = new String[] {
      "", "", "", "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "", "", "", ""
    };
    String[] decoded = new String[26];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] tmpchar = encoded[index].toCharArray();
      int tmpi = 0;
      do
      {
        char c;
        // Each character is XORed with one of five keys chosen by its position modulo 5.
        switch (tmpi % 5)
        {
        case 0: 
          c = 49;
          break;
        case 1: 
          c = 43;
          break;
        case 2: 
          c = 3;
          break;
        case 3: 
          c = 66;
          break;
        default: 
          c = 56;
        }
        tmpchar[tmpi] = ((char)(tmpchar[tmpi] ^ c));
        tmpi++;
      } while (tmpi < tmpchar.length);
      // Interning lets equal entries share a single String instance.
      decoded[index] = new String(tmpchar).intern();
    }
    strings = decoded;
  }
}
