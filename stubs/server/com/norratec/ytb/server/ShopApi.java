// Part of the server stand-in: the shop's addresses, commodities, carts and orders, per user, answered
// in the shop services' wrapper {"returnValue": 1 ok | 0 refused | 3 no default address, "message", "data"}.
package com.norratec.ytb.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {

    public static class Address {
        public int id;
        public String consignee, phone, province, city, area, street, address;
        /** 1: the default address. */
        public int status;
    }

    private static class Commodity {
        final int id;
        final String title, salesUnit, brand, spec, shelfLife, detail;
        final long price;
        int stock;
        final List<String> pictures = new ArrayList<>();

        Commodity(int id, String title, long price, String salesUnit, int stock, String brand, String spec, String shelfLife, String detail) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.salesUnit = salesUnit;
            this.stock = stock;
            this.brand = brand;
            this.spec = spec;
            this.shelfLife = shelfLife;
            this.detail = detail;
        }
    }

    public static class Order {
        public String orderNo, title, totalPrice;
        /** 0 待付款, 1 待发货, 2 待收货, 3 已完成. */
        public int status;
        public int commodityId;
    }

    private final YtbServer server;
    private int nextId = 1;
    private final Map<Integer, Commodity> commodities = new LinkedHashMap<>();
    private final Map<String, List<Address>> addresses = new HashMap<>();
    /** userId -> commodityId -> count. */
    private final Map<String, Map<Integer, Integer>> carts = new HashMap<>();
    /** userId -> orders, newest first. */
    private final Map<String, List<Order>> orders = new HashMap<>();

    ShopApi(YtbServer server) {
        this.server = server;
        addCommodity(new Commodity(1, "五常大米", 5990, "袋", 200, "五常", "5kg/袋", "12个月", "当季新米，颗粒饱满，香软可口。"), 0xFFE8C170, 0xFF8BC34A);
        addCommodity(new Commodity(2, "纯牛奶", 6500, "箱", 80, "草原牧场", "250ml×24盒", "6个月", "每100ml含蛋白质3.2g。"), 0xFF90CAF9, 0xFF1565C0, 0xFFFFFFFF);
        addCommodity(new Commodity(3, "花生油", 7900, "桶", 3, "金穗", "5L/桶", "18个月", "物理压榨，一级品质。"), 0xFFFFD54F);

        shop("address/getAddressList", req -> page(addressesOf(user(req)), req.integer("pageIndex", 1), req.integer("pageSize", 100)));
        shop("address/getDefaultAddress", req -> {
            for (Address a : addressesOf(user(req))) {
                if (a.status == 1) {
                    return a;
                }
            }
            throw new YtbServer.Fail(3, "请先设置默认地址");
        });
        shop("address/setDefaultAddress", req -> {
            Accounts.User user = user(req);
            makeDefault(user, address(user, req.integer("id", 0)));
            return null;
        });
        shop("address/delAddress", req -> {
            Accounts.User user = user(req);
            addressesOf(user).remove(address(user, req.integer("id", 0)));
            return null;
        });
        shop("address/addAddress", req -> addAddress(user(req), fill(new Address(), req), req.integer("isDefault", 0) == 1));
        shop("address/updateAddress", req -> {
            Accounts.User user = user(req);
            Address a = fill(address(user, req.integer("id", 0)), req);
            if (req.integer("isDefault", 0) == 1) {
                makeDefault(user, a);
            } else {
                a.status = 0;
            }
            return null;
        });
        shop("goods/getCommodityInfo", req -> {
            Commodity c = commodity(req.integer("commodityId", 0));
            return YtbServer.map("pictures", c.pictures, "commodityInfo", YtbServer.map("spec", c.spec, "shelfLife", c.shelfLife),
                    "title", c.title, "price", yuan(c.price), "salesUnit", c.salesUnit, "stock", c.stock, "brand", c.brand, "detail", c.detail);
        });
        shop("goods/addToCart", req -> {
            Accounts.User user = user(req);
            Commodity c = commodity(req.integer("commodityId", 0));
            int count = req.integer("count", 0);
            Map<Integer, Integer> cart = carts.computeIfAbsent(user.userId, k -> new LinkedHashMap<>());
            int total = cart.getOrDefault(c.id, 0) + count;
            if (count <= 0 || total > c.stock) {
                throw new YtbServer.Fail("库存不足");
            }
            cart.put(c.id, total);
            return null;
        });
        shop("goods/getCartList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : cart(user(req)).entrySet()) {
                Commodity c = commodities.get(e.getKey());
                list.add(YtbServer.map("commodityId", c.id, "title", c.title, "price", yuan(c.price), "count", e.getValue()));
            }
            return list;
        });
        shop("order/getOrderList", req -> {
            int type = req.integer("orderType", -1);
            List<Order> list = new ArrayList<>();
            for (Order o : orders.getOrDefault(user(req).userId, new ArrayList<>())) {
                if (type == -1 || o.status == type) {
                    list.add(o);
                }
            }
            return YtbServer.map("orderList", page(list, req.integer("pageIndex", 1), req.integer("pageSize", 15)));
        });
    }

    /** Places an order of count pieces of a commodity for the user, in the given status. */
    public synchronized Order addOrder(Accounts.User user, int commodityId, int count, int status) {
        Commodity c = commodity(commodityId);
        Order o = new Order();
        o.orderNo = String.format("YT%08d", nextId++);
        o.title = c.title + " ×" + count;
        o.totalPrice = yuan(c.price * count);
        o.status = status;
        o.commodityId = c.id;
        orders.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(0, o);
        return o;
    }

    /** Adds an address to the user's book; the first one, or one asked to be, is the default. */
    public synchronized Address addAddress(Accounts.User user, Address a, boolean isDefault) {
        a.id = nextId++;
        addressesOf(user).add(a);
        if (isDefault || addressesOf(user).size() == 1) {
            makeDefault(user, a);
        }
        return a;
    }

    public synchronized List<Address> addressesOf(Accounts.User user) {
        return addresses.computeIfAbsent(user.userId, k -> new ArrayList<>());
    }

    public synchronized Map<Integer, Integer> cart(Accounts.User user) {
        return carts.getOrDefault(user.userId, new LinkedHashMap<>());
    }

    private void shop(String path, YtbServer.Handler handler) {
        server.route("shop/" + path, req -> {
            synchronized (this) {
                try {
                    return YtbServer.map("returnValue", 1, "message", null, "data", handler.handle(req));
                } catch (YtbServer.Fail f) {
                    return YtbServer.map("returnValue", f.code, "message", f.getMessage(), "data", null);
                }
            }
        });
    }

    /** The signed-in user, who must be the user the request names. */
    private static Accounts.User user(YtbServer.Req req) {
        Accounts.User user = req.user();
        if (!user.userId.equals(req.str("userId"))) {
            throw new YtbServer.Fail("用户不符");
        }
        return user;
    }

    private Address address(Accounts.User user, int id) {
        for (Address a : addressesOf(user)) {
            if (a.id == id) {
                return a;
            }
        }
        throw new YtbServer.Fail("地址不存在");
    }

    private void makeDefault(Accounts.User user, Address address) {
        for (Address a : addressesOf(user)) {
            a.status = a == address ? 1 : 0;
        }
    }

    private static Address fill(Address a, YtbServer.Req req) {
        a.consignee = req.need("name");
        a.phone = req.need("phone");
        a.province = req.need("province");
        a.city = req.need("city");
        a.area = req.need("area");
        a.street = req.need("street");
        a.address = req.need("address");
        return a;
    }

    private Commodity commodity(int id) {
        Commodity c = commodities.get(id);
        if (c == null) {
            throw new YtbServer.Fail("商品不存在");
        }
        return c;
    }

    /** Adds a commodity with one plain picture per colour. */
    private void addCommodity(Commodity c, int... colours) {
        for (int colour : colours) {
            c.pictures.add(server.putImage("goods/" + c.id + "_" + (c.pictures.size() + 1) + ".png", colour));
        }
        commodities.put(c.id, c);
    }

    private static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size())));
    }

    private static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }
}
