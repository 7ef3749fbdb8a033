// Starts the app on the host stand-in (Robolectric) from SplashActivity, with the backend and
// database stand-ins in the same process, and plays a script of a rider's taps and the device's
// events, printing each screen it reaches. Run: mvn -q test -Dtest=AppRun -Dscript=<file>[,<file>…]
package com.zenderio.host;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.zenderio.backend.OrderApi;
import com.zenderio.drivers.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private Host host;
    private String lastScreen = "";
    private int texts;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        List<String> lines = new ArrayList<>(Arrays.asList("start", "wait 1500"));
        if (script != null) {
            lines.clear();
            for (String file : script.split(",")) {
                lines.addAll(Files.readAllLines(Paths.get(file)));
            }
        }
        host = new Host();
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            play(line.split("\\s+", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "");
            report();
        }
    }

    private void play(String command, String rest) {
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (command) {
            case "start":
                host.launch(SplashActivity.class);
                break;
            case "wait":
                host.advance(Long.parseLong(rest));
                break;
            case "tap":
                host.tap(rest);
                break;
            case "row":
                host.row(args[0], Integer.parseInt(args[1]));
                break;
            case "type":
                host.type(args[0], rest.substring(args[0].length()).trim());
                break;
            case "select":
                String item = rest.substring(args[0].length()).trim();
                Calendar month = Calendar.getInstance();
                month.add(Calendar.MONTH, item.matches("-\\d+") ? Integer.parseInt(item) : 0);
                host.select(args[0], item.matches("-\\d+") ? String.format(Locale.ENGLISH, "%tB", month) : item);
                break;
            case "date":
                Calendar today = Calendar.getInstance();
                today.add(Calendar.DAY_OF_MONTH, rest.startsWith("-") ? Integer.parseInt(rest) : 0);
                String[] day = (rest.startsWith("-") ? String.format("%tF", today) : rest).split("-");
                host.date(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
                break;
            case "back":
                host.back();
                break;
            case "grant":
                for (int i = 0; i < args.length; i++) {
                    args[i] = args[i].contains(".") ? args[i] : "android.permission." + args[i];
                }
                host.grant(args);
                break;
            case "deny":
            case "refuse":
                for (int i = 0; i < args.length; i++) {
                    args[i] = args[i].contains(".") ? args[i] : "android.permission." + args[i];
                }
                if (command.equals("deny")) {
                    host.deny(args);
                } else {
                    host.refuse(args);
                }
                break;
            case "recreate":
                host.recreate();
                break;
            case "network":
                host.network(rest.equals("on"));
                break;
            case "sms":
                host.type(rest, host.smsCode());
                break;
            case "location":
                host.location(Double.parseDouble(args[0]), Double.parseDouble(args[1]),
                        args.length > 2 ? rest.split("\\s+", 3)[2] : null);
                break;
            case "pick":
                host.pick(rest);
                break;
            case "contact":
                host.contacts.add(args[0].replace('_', ' '), args[1], args.length > 2 ? args[2] : "");
                break;
            case "push":
                host.push(rest);
                break;
            case "write":
                FirebaseDatabase.getInstance().getReference(args[0])
                        .setValue(new Gson().fromJson(rest.substring(args[0].length()).trim(), Map.class));
                host.settle();
                break;
            case "read":
                FirebaseDatabase.getInstance().getReference(rest).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        System.out.println("  [database] " + rest + " = " + new Gson().toJson(snapshot.getValue(Object.class)));
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
                host.settle();
                break;
            case "delete":
                FirebaseDatabase.getInstance().getReference(rest).removeValue();
                host.settle();
                break;
            case "revoke":
                host.backend.revokeTokens();
                break;
            case "order":
                System.out.println("  [backend] new order " + OrderApi.placeOrder(host.backend, rest));
                host.settle();
                break;
            case "screen":
                lastScreen = "";
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + command);
        }
    }

    private void report() {
        while (texts < host.backend.texts.size()) {
            System.out.println("  [sms] " + host.backend.texts.get(texts++));
        }
        String screen = host.activity() == null ? "" : host.screen();
        if (!screen.equals(lastScreen)) {
            System.out.print(screen);
            lastScreen = screen;
        }
        if (host.asking()) {
            System.out.println("  [asks] " + String.join(" ", org.robolectric.Shadows.shadowOf(host.activity()).getLastRequestedPermission().requestedPermissions));
        }
        String toast = host.toast();
        if (toast != null) {
            System.out.println("  [toast] " + toast);
        }
        for (String notification : host.takeNotifications()) {
            System.out.println("  [notification] " + notification);
        }
        for (String intent : host.takeIntents()) {
            System.out.println("  [intent] " + intent);
        }
    }
}
