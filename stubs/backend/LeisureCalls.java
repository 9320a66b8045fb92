package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The leisure app's two calls on the backend stand-in (part of the stand-in, see BackendServer):
 * getAppData (translations, design colours, toolbar, the menu's text colour) and
 * getBreadServiceDays (the days that bread can be ordered for, counted from today, each with its
 * products and prices). Both are built from the data file leisure.txt beside the seed file; its
 * first lines describe the format.
 */
final class LeisureCalls {
  private static final Locale DUTCH = new Locale("nl", "NL");

  private final Map<String, String> texts = new LinkedHashMap<>();
  private final Map<String, String> colors = new LinkedHashMap<>();
  private final Map<String, String[]> textStyles = new LinkedHashMap<>();
  private String[] toolbar = {"#FFFFFF", "#000000"};
  private String menuTextColor = "#000000";
  private final Map<String, String> products = new LinkedHashMap<>();
  private final List<String[]> days = new ArrayList<>();

  static void addTo(BackendServer backend, Path dataFile) throws IOException {
    LeisureCalls data = new LeisureCalls(dataFile);
    backend.addCall("getAppData", (form, user) -> data.appData());
    backend.addCall("getBreadServiceDays", (form, user) -> data.breadServiceDays(LocalDate.now()));
  }

  private LeisureCalls(Path dataFile) throws IOException {
    for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
      String[] words = line.trim().split("\\s+", 3);
      if (words[0].isEmpty() || words[0].startsWith("#")) continue;
      String[] all = line.trim().split("\\s+");
      switch (words[0]) {
        case "text": texts.put(words[1], words[2]); break;
        case "color": colors.put(words[1], words[2]); break;
        case "toolbar": toolbar = new String[] {all[1], all[2]}; break;
        case "menu_text_color": menuTextColor = all[1]; break;
        case "text_style": textStyles.put(all[1], new String[] {all[2], all[3]}); break;
        case "product": {
          String[] product = line.trim().split("\\s+", 4);
          products.put(product[1], "\"id\":" + Integer.parseInt(product[1]) + ",\"name\":" + BackendServer.quote(product[3])
              + ",\"price\":{\"double\":" + Double.parseDouble(product[2]) + "}");
          break;
        }
        case "day": days.add(all); break;
        default: throw new IOException("unknown data line: " + line);
      }
    }
  }

  private String appData() {
    StringBuilder json = new StringBuilder("{\"translations\":{");
    String separator = "";
    for (Map.Entry<String, String> text : texts.entrySet()) {
      json.append(separator).append(BackendServer.quote(text.getKey())).append(':').append(BackendServer.quote(text.getValue()));
      separator = ",";
    }
    json.append("},\"default_colors\":{");
    separator = "";
    for (Map.Entry<String, String> color : colors.entrySet()) {
      json.append(separator).append(BackendServer.quote(color.getKey())).append(':').append(solid(color.getValue()));
      separator = ",";
    }
    json.append("},\"static_navigation_bar\":{\"background_color\":").append(solid(toolbar[0]))
        .append(",\"text_color\":").append(solid(toolbar[1]))
        .append("},\"navigation\":{\"menu\":{\"config\":{\"text_color\":").append(solid(menuTextColor))
        .append("}}},\"design\":{\"text_style\":{");
    separator = "";
    for (Map.Entry<String, String[]> style : textStyles.entrySet()) {
      json.append(separator).append(BackendServer.quote(style.getKey())).append(":{\"color\":")
          .append(BackendServer.quote(style.getValue()[0])).append(",\"size\":").append(Float.parseFloat(style.getValue()[1])).append('}');
      separator = ",";
    }
    return json.append("}}}").toString();
  }

  /** The days of the data file, dated from today; each day's products start at amount 0. */
  String breadServiceDays(LocalDate today) throws IOException {
    StringBuilder json = new StringBuilder("{\"days\":[");
    for (int i = 0; i < days.size(); i++) {
      String[] day = days.get(i);
      LocalDate date = today.plusDays(Integer.parseInt(day[1]));
      json.append(i == 0 ? "" : ",")
          .append("{\"date\":").append(BackendServer.quote(date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", DUTCH))))
          .append(",\"day_label\":").append(BackendServer.quote(date.format(DateTimeFormatter.ofPattern("EEE", DUTCH)).replace(".", "")))
          .append(",\"day_number\":").append(BackendServer.quote(String.valueOf(date.getDayOfMonth())))
          .append(",\"products\":[");
      for (int p = 2; p < day.length; p++) {
        String product = products.get(day[p]);
        if (product == null) throw new IOException("unknown product " + day[p] + " on day " + day[1]);
        json.append(p == 2 ? "" : ",").append('{').append(product).append(",\"amount\":0}");
      }
      json.append("]}");
    }
    return json.append("]}").toString();
  }

  private static String solid(String color) {
    return "{\"type\":\"solid\",\"color_1\":" + BackendServer.quote(color) + "}";
  }
}
