/*
 * Holds one cell's identifiers and renders them as text through a format string built in the
 * static initializer. toJsonArray parses that text as a JSON object and wraps it in a one-element
 * array. Only cid, mcc, sid, nid and label have setters, so latitude and longitude keep their
 * default 0.0.
 */
package cn.jpush.android.cell;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord
{
    private int cid;
    private int mcc;
    private String label;
    private int sid;
    private int nid;
    private double latitude;
    private double longitude;
    /**
     * Receives seven arguments from toString, in order: cid, mcc, nid, sid, label, latitude,
     * longitude.
     */
    private static final String format;

    // Decodes the XOR-obfuscated format string
    static
    {
      char[] chars = "".toCharArray();
      int index = 0;
      do
      {
        char key;
        // The key cycles through five constants by character position modulo 5.
        switch (index % 5)
        {
        case 0:
          key = 126;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 28;
          break;
        default:
          key = 89;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      } while (index < chars.length);
      format = new String(chars).intern();
    }
  
    /**
     * Returns null when the text is not valid JSON, which includes the empty string that toString
     * returns on a formatting failure.
     */
    public final JSONArray toJsonArray()
    {
      JSONArray jsonArray = new JSONArray();
      try
      {
        JSONObject cellJson = new JSONObject(toString());
        jsonArray.put(cellJson);
        return jsonArray;
      }
      catch (JSONException jsonException)
      {
        CellRecord.class.getSimpleName();
        jsonException.getMessage();
        Logger.error();
      }
      
      return null;
    }

    public final int getCid()
    {
      return cid;
    }
    
    public final void setCid(int value)
    {
      cid = value;
    }
    
    public final void setLabel(String value)
    {
      label = value;
    }
    
    public final void setMcc(int value)
    {
      mcc = value;
    }
    
    public final void setSid(int value)
    {
      sid = value;
    }
    
    public final void setNid(int value)
    {
      nid = value;
    }

    @Override
    public String toString()
    {
      try
      {
    	  // Any exception from String.format, such as a specifier that does not match its
    	  // argument, yields an empty string instead.
    	  return String.format(format, Integer.valueOf(CellRecord.this.cid), Integer.valueOf(mcc), Integer.valueOf(nid), Integer.valueOf(sid), label, Double.valueOf(latitude), Double.valueOf(longitude));
      }
      catch (Exception ex)
      {
    	  return "";
      }
    }
  }
