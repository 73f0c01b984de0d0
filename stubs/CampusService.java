/*
 * Stand-in for the campus service that AreaListActivity calls, which can't be had here.
 * It serves that one call, GET /rspwcf/RspService/GetAreaList/{id}, on port 80, answering
 * a JSON array of {Area_Name, Area_SF, Area_Serial} for the areas listed under {id}
 * (q: the campuses), in file order, from the tab-separated data file named at its start.
 * Run: java stubs/CampusService.java stubs/areas.tsv
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CampusService {
	static final String PATH = "/rspwcf/RspService/GetAreaList/";

	public static void main(String[] args) throws IOException {
		List<String[]> areas = new ArrayList<String[]>();// id, Area_Name, Area_SF, Area_Serial
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				areas.add(line.split("\t"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext(PATH, exchange -> {
			if (!exchange.getRequestMethod().equals("GET")) {
				exchange.sendResponseHeaders(405, -1);
				exchange.close();
				return;
			}
			String id = exchange.getRequestURI().getPath().substring(PATH.length());
			StringBuilder json = new StringBuilder("[");
			for (String[] area : areas) {
				if (area[0].equals(id)) {
					json.append(json.length() > 1 ? "," : "")
						.append("{\"Area_Name\":").append(quote(area[1]))
						.append(",\"Area_SF\":").append(quote(area[2]))
						.append(",\"Area_Serial\":").append(quote(area[3])).append("}");
				}
			}
			byte[] body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("CampusService: listening on port 80 with " + areas.size() + " areas");
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
