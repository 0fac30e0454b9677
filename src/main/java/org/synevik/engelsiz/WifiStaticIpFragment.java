/*
 * Reads the active network when the view is created; on Wi-Fi it finds the saved configuration
 * matching the connected network and copies its DHCP address, gateway and netmask into static
 * fields. The apply methods turn those values into a static setup in one of four ways: reflection
 * on StaticIpConfiguration, reflective edits of lists inside a public WifiConfiguration field,
 * Settings.System keys, or setprop through a root shell. The first three then reconnect. On mobile
 * data, the reset paths instead ask for VPN consent and start a service with the request code.
 * Almost all state is static, so onCreateView must run first.
 */
package org.synevik.engelsiz;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;

public class WifiStaticIpFragment extends Fragment {
	
	/**
	 * Made read-only by removing its key listener; logMessage appends here, so it must be set
	 * before anything logs.
	 */
	public static EditText logView;					// log ekranı
	private static Animation logAnimation;			// log ekranı animasyonu
	static Context appContext;						// uygulama bağlamı
	Button applyButton, resetButton;				// ip kur ve ip varsayılan butonları
	public static View rootView;					// fragmentın temel görünümü
	public static String ssid = "";					// wifi durumu için
	public static String dnsServer = "";			// dns servisi
	/**
	 * Raw ints from DhcpInfo in the form Formatter.formatIpAddress expects; the set-bit count of
	 * netmask serves as the prefix length.
	 */
	public static int localIp, gatewayIp, netmask;	// gerekli bd içeriği
	public static boolean mobileConnected, wifiConnected, rooted, vpnSupported; // durum denetimleri
	/**
	 * Reset to 0 by startPolling before the first poll is queued.
	 */
	public static int retryCount; 					// denemeleri say
	public static DhcpInfo dhcpInfo;				// bağlantı bilgileri için
	public static WifiManager wifiManager;			// kablosuz ağ yöneticisi
	/**
	 * Saved configuration whose networkId matches the connected network, or null when none
	 * matches; reconnectWifi then only shows error 203.
	 */
	public static WifiConfiguration currentConfig;	// anlık düzenleme bilgisi
	/**
	 * Allocated with 13 slots in onCreateView before loadStrings fills them. Slots 1 to 9 hold
	 * field, class and enum constant names for the reflection below, and slots 0 and 10 to 12 hold
	 * log text.
	 */
	public static String messages[];				// dizgi için
	
	// dizgileri yükle
	public void loadStrings(){
		// Every slot is read by its fixed index elsewhere, so reordering these lines changes which
		// reflection name or message each method uses.
		messages[0] = getResources().getString(R.string.s8);
		messages[1] = getResources().getString(R.string.s15);
		messages[2] = getResources().getString(R.string.s16);
		messages[3] = getResources().getString(R.string.s17);
		messages[4] = getResources().getString(R.string.s18);
		messages[5] = getResources().getString(R.string.s19);
		messages[6] = getResources().getString(R.string.s20);
		messages[7] = getResources().getString(R.string.s21);
		messages[8] = getResources().getString(R.string.s22);
		messages[9] = getResources().getString(R.string.s23);
		messages[10] = getResources().getString(R.string.root1);
		messages[11] = getResources().getString(R.string.root2);
		messages[12] = getResources().getString(R.string.root3);
	}
	
	/**
	 * Any exception from reading DHCP info, including a null wifiManager, is caught; it logs
	 * messages[0] and returns false, and the caller then skips copying addresses.
	 */
	public static boolean fetchDhcpInfo(){
		boolean fetched=false;
		try{
			dhcpInfo = wifiManager.getDhcpInfo();
			fetched=true;
		}catch(Exception ee){logMessage(messages[0]);} 
		return fetched;
	}
	
	/**
	 * Disconnects, enables currentConfig's network with the flag that disables the others, then
	 * reconnects so newly saved IP settings are picked up.
	 */
	public static void reconnectWifi(){
		if(wifiManager!=null & currentConfig!=null){
			 try{
				 wifiManager.disconnect();
				 wifiManager.enableNetwork(currentConfig.networkId, true);
				 wifiManager.reconnect();
			 }catch(NullPointerException npe){
				 Toast.makeText(appContext,
					   appContext.getString(R.string.hata) + " 202 " + appContext.getString(R.string.yan6), Toast.LENGTH_LONG).show();
			 }
		}else  
			  Toast.makeText(appContext,
					   appContext.getString(R.string.hata) + " 203 " + appContext.getString(R.string.yan6), Toast.LENGTH_LONG).show();
	}
	
	// static ip için
	public static void setStaticAddress(InetAddress ipAddress, int prefixLength,WifiConfiguration wifiConf)
            throws ClassNotFoundException, IllegalAccessException,
            java.lang.InstantiationException, InvocationTargetException, NoSuchMethodException,
            NoSuchFieldException {
		// Reads the public field named by messages[2]; when it is null the method returns without
		// changing anything.
		Object configuration = getFieldValue(wifiConf, messages[2]);
		if (configuration == null) {
            return;
        }
		
		// Builds the class named in messages[3] from an address and prefix length, then makes it
		// the only entry of the private list named in messages[4].
		Class laClass = Class.forName(messages[3]);	
		Constructor laConstructor = laClass.getConstructor(new Class[] { InetAddress.class, int.class });
		Object linkAddress = laConstructor.newInstance(ipAddress, prefixLength);
		
		ArrayList mLinkAddresses = (ArrayList) getDeclaredFieldValue(configuration, messages[4]);
		mLinkAddresses.clear();
		mLinkAddresses.add(linkAddress);
	}
 
	public static void setGatewayRoute(InetAddress gateway, WifiConfiguration wifiConf)
            throws ClassNotFoundException, IllegalAccessException,
            java.lang.InstantiationException, InvocationTargetException, NoSuchMethodException,
            NoSuchFieldException {
		
		Object configuration = getFieldValue(wifiConf, messages[2]);
		if (configuration == null) { return; }
		
		// The gateway is wrapped through the class's single-InetAddress constructor and becomes
		// the only element of the private mRoutes list.
		Class routeInfoClass = Class.forName(messages[5]);
		Constructor routeInfoConstructor = routeInfoClass.getConstructor(new Class[] { InetAddress.class });
		Object routeInfo = routeInfoConstructor.newInstance(gateway);
		
		ArrayList mRoutes = (ArrayList) getDeclaredFieldValue(configuration, "mRoutes");
 		mRoutes.clear();
		mRoutes.add(routeInfo);
	}
 
	public static void setDnsServers(InetAddress dns1, InetAddress dns2, WifiConfiguration wifiConf)
          throws IllegalAccessException, NoSuchFieldException {
		Object configuration = getFieldValue(wifiConf, messages[2]);
		if (configuration == null) { return; }
 		// Afterwards the list holds exactly dns1 then dns2 in that order; passing the same address
 		// twice lists it twice.
 		ArrayList mDnses = (ArrayList) getDeclaredFieldValue(configuration, messages[7]);
		mDnses.clear();
 		mDnses.add(dns1);
		mDnses.add(dns2);
	}
 
	public static void setGateway(InetAddress gateway, WifiConfiguration wifiConf)
          throws IllegalAccessException, NoSuchFieldException {
		
		Object configuration = getFieldValue(wifiConf, messages[2]);
		if (configuration == null) { return; }
 		
		// The raw gateway address becomes the only entry of the list named by messages[6], with no
		// wrapper object.
		ArrayList mGateways = (ArrayList) getDeclaredFieldValue(configuration, messages[6]);
		mGateways.clear();
		mGateways.add(gateway);
	}
 
	public static void setIpAssignmentMode(String ipMode, WifiConfiguration wifiConf)
            throws IllegalAccessException, NoSuchFieldException {
		// Sets the public enum field named by messages[1] to the constant named ipMode; callers
		// pass messages[8] or messages[9].
		setEnumFieldValue(wifiConf, ipMode, messages[1]);
	}
 


	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setEnumFieldValue(Object object, String enumValue, String newFieldName )
                                    throws IllegalAccessException, NoSuchFieldException {
		// getField finds only public fields, inherited ones included. Enum.valueOf throws
		// IllegalArgumentException when enumValue names no constant of the field's type.
		Field field = object.getClass().getField(newFieldName);
		field.set(object, Enum.valueOf((Class<Enum>)field.getType(), enumValue));
	}
    
	public static Object getFieldValue(Object object, String fieldName)
	        throws IllegalAccessException, NoSuchFieldException {
		// A public lookup, so no setAccessible call is needed; a null result is what the setters
		// above treat as nothing to edit.
		Field field = object.getClass().getField(fieldName);
		return field.get(object);
	}
    
    @SuppressWarnings("rawtypes")
	private static Object getFieldValueAs(Object object, String fieldName, Class asType )
                                    throws IllegalAccessException, NoSuchFieldException {
		// getDeclaredField searches only the object's own class, not its superclasses; the cast
		// throws ClassCastException when the value is not an asType.
		Field field = object.getClass().getDeclaredField(fieldName);
		return asType.cast(field.get(object));
	}
    
	public static Object getDeclaredFieldValue(Object object, String fieldName)
	                                            throws IllegalAccessException, NoSuchFieldException {
		// setAccessible(true) is what allows private fields such as mRoutes to be read.
		Field privateField = object.getClass().getDeclaredField(fieldName);
	    privateField.setAccessible(true);
	    return privateField.get(object);
	}
 
	private static void setDeclaredFieldValue(Object object, String fieldName, Object value)
	                                           throws IllegalAccessException, NoSuchFieldException {
		Field field = object.getClass().getDeclaredField(fieldName);
		field.set(object, value);
	}
 
	@SuppressWarnings("unchecked")
	private static Object enumValueOf(String classCanonicalName, String value)
                                   throws ClassNotFoundException {
		@SuppressWarnings("rawtypes")
		Class enumClass = Class.forName(classCanonicalName);
		return Enum.valueOf(enumClass, value);
	}
 
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void invokeMethod(Object object, String methodName, String[] parameterClassNames, Object[] parameterValues)
	                                   throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Parameter types are resolved from names at run time, so hidden platform classes need no
		// compile-time reference; getDeclaredMethod looks only at the object's exact class.
		Class[] parameterClasses = new Class[parameterClassNames.length];
		for(int i = 0, size = parameterClasses.length; i < size; i++) {
			parameterClasses[i] = Class.forName(parameterClassNames[i]);
		}
 
		Method method = object.getClass().getDeclaredMethod(methodName, parameterClasses);
		method.invoke(object, parameterValues);
	}
 
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object createInstance(String className, Class[] parameterClasses, Object[] parameterValues)
	                                      throws ClassNotFoundException, IllegalAccessException,
	                                             java.lang.InstantiationException, NoSuchMethodException,
	                                             InvocationTargetException {
		// getConstructor finds only public constructors, and the types must match exactly, for
		// example int.class for an int argument rather than Integer.class.
		Class instanceClass = Class.forName(className);
		Constructor constructor = instanceClass.getConstructor(parameterClasses);
		return constructor.newInstance(parameterValues);
	}
 
	private static Object createDefaultInstance(String className) throws ClassNotFoundException,
	                                                  IllegalAccessException, java.lang.InstantiationException,
	                                                   NoSuchMethodException, InvocationTargetException{
		// Uses the public no-argument constructor.
		return createInstance(className, new Class[] {}, new Object[] {});
	}
 
	private static void applyStaticIp(WifiManager wifiManager, WifiConfiguration config, InetAddress ipAddress, 
				int prefixLength, InetAddress gateway, InetAddress[] dns) throws ClassNotFoundException, IllegalAccessException,
            java.lang.InstantiationException, InvocationTargetException, NoSuchFieldException,
            NoSuchMethodException {
		
		// Switches the configuration to the messages[8] mode through setIpAssignment, then builds
		// a StaticIpConfiguration with address, gateway and DNS list and attaches it.
		Object ipAssignment = enumValueOf("android.net.IpConfiguration$IpAssignment", messages[8]);
		invokeMethod(config, "setIpAssignment", new String[] { "android.net.IpConfiguration$IpAssignment" }, new Object[] { ipAssignment });
		Object staticIpConfig = createDefaultInstance("android.net.StaticIpConfiguration");
		Object linkAddress = createInstance("android.net.LinkAddress",new Class[] {InetAddress.class,int.class},new Object[] {ipAddress,prefixLength});
		setDeclaredFieldValue(staticIpConfig, "ipAddress", linkAddress);
		setDeclaredFieldValue(staticIpConfig, "gateway", gateway);
		((ArrayList) getFieldValueAs(staticIpConfig, "dnsServers", ArrayList.class)).clear();
		for (int i = 0; i < dns.length; i++) {
			((ArrayList) getFieldValueAs(staticIpConfig, "dnsServers", ArrayList.class)).add(dns[i]);
		}
		invokeMethod(config, "setStaticIpConfiguration", new String[] { "android.net.StaticIpConfiguration" }, new Object[] { staticIpConfig });
		// Edits to config reach the system only through updateNetwork, and saveConfiguration then
		// persists them.
		wifiManager.updateNetwork(config);
		wifiManager.saveConfiguration();
	}
	
	// sabit ip atansın
	public static void applyStaticIpSettings(String dns1, String dns2) {
		try {
			applyStaticIp(wifiManager, currentConfig,InetAddress.getByName(Formatter.formatIpAddress(localIp)), Integer.bitCount(netmask),
					InetAddress.getByName(Formatter.formatIpAddress(gatewayIp)),new InetAddress[] { InetAddress.getByName(dns1), InetAddress.getByName(dns2) });
		} catch (Exception e) { e.printStackTrace(); }
		// Runs even after a failure, so the network reconnects with whatever was last saved.
		reconnectWifi();
	}

	//eski api ile sabit ip atansın
	public static void applyStaticDns(String dns1, String dns2){
		try{
			 // Steps run in order: mode, address, gateway, DNS, update, save. An exception stops
			 // the remaining steps, but the reconnect below still runs.
			 setIpAssignmentMode(messages[8], currentConfig);
			 setStaticAddress(InetAddress.getByName(Formatter.formatIpAddress(localIp)), Integer.bitCount(netmask), currentConfig);
			 // Above API 13 the gateway goes into the route list. Otherwise it is written through
			 // setGateway.
			 if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
				 setGatewayRoute(InetAddress.getByName(Formatter.formatIpAddress(gatewayIp)), currentConfig);
			 else
				 setGateway(InetAddress.getByName(Formatter.formatIpAddress(gatewayIp)), currentConfig);
			 setDnsServers(InetAddress.getByName(dns1), InetAddress.getByName(dns2), currentConfig);  
			 wifiManager.updateNetwork(currentConfig);
			 wifiManager.saveConfiguration();
		}catch(Exception e){e.printStackTrace();}
		reconnectWifi();
	}

	
	// root erişimini denetler
	public boolean checkRootAccess(){
		// Logs a start message, then messages[11] or messages[12] according to
		// RootChecker.isRooted().
		logMessage(messages[10]);
		boolean ret;
		if(RootChecker.isRooted()){
			logMessage(messages[11]);
			ret = true;
		}else{
			logMessage(messages[12]);
			ret = false;
		}
		return ret;
	}
	
	public void fetchAppVersion(){
		try {
			// VersionCheckTask starts only when the package reports a non-null version name;
			// NameNotFoundException is only printed.
			AppConfig.appVersionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
			if(AppConfig.appVersionName!=null){
					VersionCheckTask versionCheckTask = new VersionCheckTask(appContext,AppConfig.appVersionName);
					versionCheckTask.execute();
			}
		} catch (PackageManager.NameNotFoundException e){e.printStackTrace();}
	}
	
	public void loadSsid(){
		// Cleared first so a failed read never leaves the previous network's SSID in place. After
		// a failure, both the failure line and the s12 line with an empty SSID are logged; a null
		// SSID is stored as empty and not logged.
		ssid = "";
		try{
			 ssid = wifiManager.getConnectionInfo().getSSID();
		}catch(Exception ex){
			ssid = "";
			logMessage(getString(R.string.s11) + ssid + getString(R.string.s13));
		}
		if(ssid!=null)	logMessage(getString(R.string.s12) + ssid);
		else ssid = "";
	}
	
	// ip atamasını sıfırla
	public void revertToDhcp(){
		// On Wi-Fi, writes the messages[9] mode through the public enum field, saves and
		// reconnects. On mobile data with VPN support it requests VPN consent with code 2;
		// otherwise it does nothing.
		if (wifiConnected) {
			try {
				setIpAssignmentMode(messages[9], currentConfig);
				wifiManager.updateNetwork(currentConfig);
				wifiManager.saveConfiguration();
			} catch (Exception e) {e.printStackTrace();}
			reconnectWifi();
			logMessage(getString(R.string.s5));
		}else if (mobileConnected && vpnSupported) {
			requestVpnPermission(2);
			logMessage(getString(R.string.s71)); 
		}
	}
	
	public void disableStaticIp(){
		if (wifiConnected) {
			  // Clears only the flag that setStaticDnsSettings sets; the stored address, mask, DNS
			  // and gateway keys stay.
			  android.provider.Settings.System.putString(appContext.getContentResolver(), "wifi_use_static_ip", "0");      
			  reconnectWifi();
		  	  logMessage(getString(R.string.s5));
		}else if (mobileConnected && vpnSupported) {
			  requestVpnPermission(2);
			  logMessage(getString(R.string.s71));
		  }
	}
	
	// handler ın pollRunnable ı
	public Runnable pollRunnable = new PollRunnable(this);

	/**
	 * Built when the fragment is constructed, so it posts to that thread's looper.
	 */
	Handler handler = new Handler();
	
	//handler başlasın
	void startPolling() {
	    // Zeroes the shared counter, then queues pollRunnable with no delay.
	    retryCount = 0;
	    handler.postDelayed(pollRunnable, 0);
	}
	
	//sistem ayarları ile sabit ip ve dnsleri ata
	public void setStaticDnsSettings(String dns1, String dns2){
		// Writes the flag first, then address, netmask and gateway as dotted text; the two DNS
		// strings are stored exactly as passed, without parsing.
		android.provider.Settings.System.putString(appContext.getContentResolver(),"wifi_use_static_ip", "1");
	    android.provider.Settings.System.putString(appContext.getContentResolver(), "wifi_static_ip", Formatter.formatIpAddress(localIp));
	    android.provider.Settings.System.putString(appContext.getContentResolver(), "wifi_static_netmask", Formatter.formatIpAddress(netmask));
	    android.provider.Settings.System.putString(appContext.getContentResolver(), "wifi_static_dns1", dns1);
	    android.provider.Settings.System.putString(appContext.getContentResolver(), "wifi_static_dns2", dns2);
	    android.provider.Settings.System.putString(appContext.getContentResolver(), "wifi_static_gateway", Formatter.formatIpAddress(gatewayIp));
	    reconnectWifi();
	}

	// buton dinleyiciler
	public void setListeners(){
		// Needs both buttons, so it must run after onCreateView has found them.
		applyButton.setOnClickListener(new ApplyClickListener(this)); 
		resetButton.setOnClickListener(new ResetClickListener(this));}
	
	//root ile sistem dns özelliklerini ayarla
	public static void setDnsProperties() throws IOException, InterruptedException {
		// Opens a root shell and sends three setprop commands that give three DNS properties the
		// same fixed address; the final exit ends the shell so waitFor can return.
		Process process = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(process.getOutputStream());
		try {
			os.writeBytes("setprop net.dns1 8.8.8.8\n");
			os.writeBytes("setprop net.rmnet0.dns1 8.8.8.8\n");
			os.writeBytes("setprop net.pdp0.dns1 8.8.8.8\n");
			os.writeBytes("exit\n");
			os.flush();
			os.close();
			// Blocks the calling thread until the shell process ends.
			process.waitFor();
		} finally {
			// Also when a write fails, for example after su has refused and exited.
			process.destroy();
			os.close();
		}
	}

	//servisin durumunu kontrol et
	public boolean isServiceRunning(){ 
		// Matches the exact fully qualified class name, so renaming that service class breaks the
		// check.
		ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) // kodu servisin durumunu kontrol eder.
			if ("org.synevik.engelsiz.s".equals(service.service.getClassName()))
				return true;
		return false;
	}
	
	//ip atama kipini uygula
	public void applyDhcpAssignment(){
		// Same branches as revertToDhcp, but sets the messages[9] mode through the setIpAssignment
		// method instead of the public field.
		if (wifiConnected) {
			try {
				Object ipAssignment = enumValueOf("android.net.IpConfiguration$IpAssignment", messages[9]);
				invokeMethod(currentConfig, "setIpAssignment", new String[] { "android.net.IpConfiguration$IpAssignment" }, new Object[] { ipAssignment });
				wifiManager.updateNetwork(currentConfig);
				wifiManager.saveConfiguration();
			}catch(Exception e){e.printStackTrace();}
			reconnectWifi();
		  	logMessage(getString(R.string.s5));
		} else if (mobileConnected && vpnSupported) {
			requestVpnPermission(2);
			logMessage(getString(R.string.s71));
		}
	}
			
	public static void logMessage(String message) {
		// Each entry starts on a new line with an arrow. The spans cover indexes 1 to 3 exclusive,
		// so in "\n-> x" only the '-' and '>' are coloured and bold.
		Spannable spannableMessage = new SpannableString("\n-> " + message);
		spannableMessage.setSpan(new ForegroundColorSpan(AppConfig.accentColor),1,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableMessage.setSpan(new StyleSpan(Typeface.BOLD),1,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		logView.append(spannableMessage);
		// A failed animation only shows error toast 101, since the text has already been appended.
		try{logView.startAnimation(logAnimation);}catch(Exception e){
			Toast.makeText(appContext,appContext.getString(R.string.hata) + " 101 " + appContext.getString(R.string.yan6), Toast.LENGTH_LONG).show();}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Order matters: the context and log view come before anything logs, messages is allocated
		// before loadStrings, buttons are found before setListeners, and updateNetworkState runs
		// last because it logs and enables buttons.
		rootView = inflater.inflate(R.layout.y,container,false);
		appContext = getActivity();
		logView = rootView.findViewById(R.id.editText1);
		logView.setClickable(false);
		logView.setKeyListener(null);
		logAnimation = AnimationUtils.loadAnimation(appContext, R.anim.et_ani);
		applyButton = rootView.findViewById(R.id.button1);
		resetButton = rootView.findViewById(R.id.button2);
		// Cleared on every view creation, rooted included; vpnSupported is not reset here.
		mobileConnected = false; wifiConnected = false; rooted = false;
        dnsServer = "8.8.8.8"; messages = new String[13];
		loadStrings(); setListeners();
        updateNetworkState(appContext);
        // reset butonunun yazı rengi beyaz
        resetButton.setTextColor(Color.WHITE);	
		return rootView;
	}
		
	//İstek sonucu
	@Override
	public void onActivityResult(int request, int result, Intent data) {
			// Called by the system after the VPN consent screen, and directly by
			// requestVpnPermission when consent already exists. Only RESULT_OK starts the service,
			// with the request code as the string extra "a".
			if (result == Activity.RESULT_OK) {
				Intent vpnServiceIntent = new Intent(appContext,s.class);
				vpnServiceIntent.putExtra("a", Integer.toString(request));
				appContext.startService(vpnServiceIntent);	
			}
	}
		
	//isteği belirle
	protected void requestVpnPermission(int request){
		logMessage(getString(R.string.s26));
		// VpnService.prepare returns null when consent is already granted; the result path then
		// runs at once with RESULT_OK.
		Intent vpnPrepareIntent = VpnService.prepare(appContext);
			if (vpnPrepareIntent != null) {
				this.startActivityForResult(vpnPrepareIntent, request);
			}else{
					this.onActivityResult(request, Activity.RESULT_OK, null);
			}
		logMessage(getString(R.string.s28));
		// Codes 1 and 2 log different follow-up messages and both enable the reset button; other
		// codes log nothing more.
		if(request==1){
			logMessage(getResources().getString(R.string.s45));
		    resetButton.setEnabled(true);
			logMessage(getString(R.string.s70));
		}else if(request==2){
			resetButton.setEnabled(true);
			logMessage(getString(R.string.s71));
		}			
	}	
	
	//ağ durumunu günceller önce ağa ağ durumu alınır, alınan duruma göre ilgili olacak çağrılar yapılır
	public void updateNetworkState(Context context) {
		// Clears the log, then branches on no connection, Wi-Fi, or mobile. Wi-Fi is tested first,
		// so when both report connected or connecting, only the Wi-Fi branch runs.
		logView.setText("");
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		//Ağ varMı ?
		if (info == null || !info.isConnected()) {
			logMessage(getString(R.string.s8));
			resetButton.setEnabled(true);
			wifiConnected = false;
			mobileConnected = false;
		} else {
			NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			//bilgilere göre ilgili yerleri uygulat
			if (wifiInfo.isConnectedOrConnecting()) {
				try{
		  			// Uses appContext, not the context argument.
		  			wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
		  		}catch(Exception e){Toast.makeText(appContext.getApplicationContext(), R.string.hata, Toast.LENGTH_SHORT).show();}
				logMessage(getString(R.string.s0));
				// With no saved networks, or Wi-Fi disabled, nothing else runs: wifiConnected
				// keeps its earlier value and currentConfig is not refreshed.
				if (wifiManager.getConfiguredNetworks() == null || wifiManager.getConfiguredNetworks().isEmpty() ||
						(! wifiManager.isWifiEnabled())){// kayıtlı ağ yok ya da kablosuz ağlar kapalı
				} else {
					try{
						// Cleared first so no earlier network's configuration survives when no
						// saved entry matches the connected networkId.
						currentConfig = null;
						WifiInfo conInfo = wifiManager.getConnectionInfo(); //Kablosuza giriş yapmış mı?
						for (WifiConfiguration config : wifiManager.getConfiguredNetworks())
							if (config.networkId == conInfo.getNetworkId()) {
								currentConfig = config;
								break;
							}
					}catch(Exception ccfgex){logMessage(getString(R.string.s1));}
					if(fetchDhcpInfo()){
						localIp = dhcpInfo.ipAddress;
						gatewayIp = dhcpInfo.gateway;
						netmask = dhcpInfo.netmask;
						loadSsid();
						try{logMessage(getString(R.string.s2) + android.os.Build.VERSION.SDK);}catch(Exception ex){logMessage(getString(R.string.s3));}
						boolean isBrokenLeaseAddress = "0.0.0.0".equals(Formatter.formatIpAddress(dhcpInfo.serverAddress));
						if (dhcpInfo.leaseDuration == 0 & isBrokenLeaseAddress){
							logMessage(getString(R.string.s4)); 
							resetButton.setEnabled(true);
						}else{
							logMessage(getString(R.string.s5));
							resetButton.setEnabled(true);
						}
					}
					// Set whether or not fetchDhcpInfo succeeded.
					mobileConnected = false;
					wifiConnected = true; 
					logMessage(getString(R.string.s6));
				}
			} else if (mobileInfo.isConnectedOrConnecting() ) {
				logMessage(getString(R.string.s7));
				wifiConnected = false;
				mobileConnected = true;
				resetButton.setEnabled(true);
				if(vpnSupported){
					logMessage(getString(R.string.s53) + getString(R.string.s54));
					logMessage(getString(R.string.s56));
				  	if(isServiceRunning()){
				  		resetButton.setEnabled(true);
				  		logMessage(getString(R.string.s70));
				  	}else{
				  		resetButton.setEnabled(true);
				  		logMessage(getString(R.string.s71));
				  	}
				}else{
					logMessage(getString(R.string.s53) + getString(R.string.s55));
				}
				// Root is checked only on the mobile branch, and only until a check succeeds; a
				// positive result is kept for later updates until onCreateView clears it.
				if(!rooted)
					rooted = checkRootAccess();
				logMessage(getString(R.string.s6));
			}
		}
  }
}
